"""The exclusion list: excluded-sources.txt at the project's root, a line a file:
    path/under/src/main/java.kt | reason
Lines starting with # are comments. Writers take a lock, so several people can edit it at once."""
import fcntl
import os

NAME = "excluded-sources.txt"
HEADER = ("# Files of src/main/java that the build leaves out, a line each: path | reason.\n"
          "# Derived from the compilers' errors by tools/build/derive_exclusions.py; the list only shrinks.\n")


def path_of(root):
    return os.path.join(root, NAME)


def read_exclusions(root):
    result = {}
    p = path_of(root)
    if not os.path.exists(p):
        return result
    with open(p, encoding="utf-8") as f:
        for line in f:
            line = line.rstrip("\n")
            if not line or line.startswith("#"):
                continue
            path, _, reason = line.partition(" | ")
            result[path.strip()] = reason.strip()
    return result


def write_exclusions(root, entries):
    p = path_of(root)
    tmp = p + ".tmp"
    with open(tmp, "w", encoding="utf-8") as f:
        f.write(HEADER)
        for path in sorted(entries):
            reason = " ".join(entries[path].split())[:300]
            f.write(f"{path} | {reason}\n")
    os.replace(tmp, p)


class Locked:
    """with Locked(root) as entries: ... edits the list under a lock and writes it back."""

    def __init__(self, root):
        self.root = root

    def __enter__(self):
        self.lock = open(path_of(self.root) + ".lock", "w")
        fcntl.flock(self.lock, fcntl.LOCK_EX)
        self.entries = read_exclusions(self.root)
        return self.entries

    def __exit__(self, *exc):
        if exc[0] is None:
            write_exclusions(self.root, self.entries)
        fcntl.flock(self.lock, fcntl.LOCK_UN)
        self.lock.close()


if __name__ == "__main__":
    # exclusions.py remove PATH... : take files (or all under folders) off the list
    # exclusions.py show PREFIX    : the entries under a folder
    # exclusions.py add PATH REASON : put a file back on the list
    import sys
    root = os.path.abspath(os.path.join(os.path.dirname(__file__), "..", ".."))
    cmd, args = sys.argv[1], sys.argv[2:]
    if cmd == "remove":
        with Locked(root) as entries:
            for a in args:
                a = os.path.normpath(a)
                for k in [k for k in entries if k == a or k.startswith(a.rstrip("/") + "/")]:
                    del entries[k]
    elif cmd == "add":
        with Locked(root) as entries:
            entries[os.path.normpath(args[0])] = " ".join(args[1:])
    elif cmd == "show":
        for k, v in sorted(read_exclusions(root).items()):
            if not args or any(k.startswith(a) for a in args):
                print(f"{k} | {v}")
