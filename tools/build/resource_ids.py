#!/usr/bin/env python3
"""Checks the resource ids that built code writes as numbers against the built resource table.

  resource_ids.py [CLASSES_DIR [R_JAVA]]

CLASSES_DIR defaults to android-app/target/last-good, R_JAVA to the table's R
(android-app/target/aapt/gen/com/lanvivan/R.java; a compile_part.py --res work dir has its own).
The tree's id holders (AppResources, UiResources, ...: classes of `static final int name = 21...;`
in nested classes by kind) name the numbers; those that the build leaves out name only the
numbers written out in the source. A built class that the program calls (from what the manifest
and the resources name), the holders' own and the R classes aside, uses a number when it holds it
as a constant (javac and kotlinc copy a holder's constants into their callers) or reads a holder's
field that a static block sets. Its name is that of the holder that the class reads or that its
source names (imports, or its package's); for a number written out in the source, that of the
holders that name it (where they differ, the one nearest the caller's package). Prints each number
at which the table holds another resource, or none, with the name the tree gives it, and exits 1
if there is any.
"""
import os
import re
import struct
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from exclusions import read_exclusions  # noqa: E402

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), "..", ".."))
SRC = os.path.join(ROOT, "src", "main", "java")
CLASSES = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "android-app", "target", "last-good")
R_JAVA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, "android-app", "target", "aapt", "gen", "com",
                                                             "lanvivan", "R.java")
NUMBER = r"(21\d{8}|0x7[fF][0-9a-fA-F]{6})"
CONSTANT = re.compile(r"static final int (\w+)\s*=\s*" + NUMBER + r"\s*;")
ASSIGNED = re.compile(r"^\s*(\w+)\s*=\s*" + NUMBER + r"\s*;")
KINDS = {"anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
         "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "transition",
         "xml"}


def read_sources():
    """{(package, file name): path}, and the holders: {class: [(path, {number: (kind, name)}, {field: number})]},
    a field ("AppResources$font.ya_bold") being one set in a static block."""
    files, holders = {}, {}
    for dp, _, fs in os.walk(SRC):
        for f in fs:
            if not f.endswith((".java", ".kt")):
                continue
            path = os.path.join(dp, f)
            with open(path, encoding="utf-8", errors="replace") as fh:
                text = fh.read()
            m = re.search(r"^package\s+([\w.]+)", text, re.M)
            pkg = m.group(1) if m else ""
            files[(pkg, f)] = path
            if not f.endswith(".java") or not CONSTANT.search(text):
                continue
            top = pkg + "." + f.split(".")[0]
            ids, fields, kind = {}, {}, None
            for line in text.splitlines():
                c = re.search(r"\bclass (\w+)", line)
                if c:
                    kind = c.group(1)
                m = CONSTANT.search(line) or ASSIGNED.search(line)
                if m:
                    v = int(m.group(2), 0)
                    ids.setdefault(v, (kind, m.group(1)))
                    if not CONSTANT.search(line):
                        fields["%s$%s.%s" % (top.replace(".", "/"), kind, m.group(1))] = v
            holders.setdefault(top, []).append((path, ids, fields))
    return files, holders


def type_kinds(holders):
    """The kind of each type byte, as the holders' nested classes named by kind give it."""
    count = {}
    for parts in holders.values():
        for _, ids, _ in parts:
            for v, (kind, _) in ids.items():
                if kind in KINDS:
                    byte = count.setdefault((v >> 16) & 0xff, {})
                    byte[kind] = byte.get(kind, 0) + 1
    return {b: max(k, key=k.get) for b, k in count.items()}


def read_table():
    with open(R_JAVA, encoding="utf-8") as f:
        text = f.read()
    table = {}
    for cm in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        if cm.group(1) != "styleable":
            for m in re.finditer(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", cm.group(2)):
                table[int(m.group(2), 16)] = (cm.group(1), m.group(1))
    return table


def read_class(path):
    """The class's 0x7f...... int constants, the fields it reads ("owner.name"), its SourceFile name and the
    classes it names."""
    with open(path, "rb") as f:
        data = f.read()
    n, pos, utf8, ints, refs = struct.unpack(">H", data[8:10])[0], 10, {}, set(), {}
    i = 1
    while i < n:
        tag = data[pos]
        if tag == 1:
            ln = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            utf8[i] = data[pos + 3:pos + 3 + ln].decode("utf-8", "replace")
            pos += 3 + ln
        elif tag == 3:
            v = struct.unpack(">i", data[pos + 1:pos + 5])[0]
            if v >> 24 == 0x7f:
                ints.add(v)
            pos += 5
        elif tag in (5, 6):
            pos, i = pos + 9, i + 1
        else:
            if tag in (7, 9, 12):  # class, field, name and type
                refs[i] = (tag,) + struct.unpack(">HH", data[pos + 1:pos + 5])
            pos += {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
        i += 1
    fields = {utf8[refs[c][1]] + "." + utf8[refs[nt][1]] for t, c, nt in refs.values() if t == 9}
    pos += 6
    pos += 2 + 2 * struct.unpack(">H", data[pos:pos + 2])[0]
    for _ in range(2):  # fields, methods
        count, pos = struct.unpack(">H", data[pos:pos + 2])[0], pos + 2
        for _ in range(count):
            attrs, pos = struct.unpack(">H", data[pos + 6:pos + 8])[0], pos + 8
            for _ in range(attrs):
                pos += 6 + struct.unpack(">I", data[pos + 2:pos + 6])[0]
    count, pos, source = struct.unpack(">H", data[pos:pos + 2])[0], pos + 2, None
    for _ in range(count):
        name, ln = struct.unpack(">HI", data[pos:pos + 6])
        if utf8.get(name) == "SourceFile":
            source = utf8[struct.unpack(">H", data[pos + 6:pos + 8])[0]]
        pos += 6 + ln
    names = set()
    for t, c, _ in refs.values():
        if t == 7:
            names.add(utf8[c].lstrip("["))
    for u in utf8.values():
        names.update(re.findall(r"L([\w/$]+);", u))
    return ints, fields, source, {n.split("$")[0] for n in names}


def called_from_resources():
    """The classes that the manifest and the layouts name."""
    names = set()
    for base in (os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), os.path.join(ROOT, "src", "main", "res")):
        for dp, _, fs in os.walk(base) if os.path.isdir(base) else [(os.path.dirname(base), [], [os.path.basename(base)])]:
            for f in fs:
                if f.endswith(".xml"):
                    with open(os.path.join(dp, f), encoding="utf-8", errors="replace") as fh:
                        names.update(n.replace(".", "/") for n in re.findall(r"[<\"]((?:[a-z]\w*\.)+[A-Z]\w*)", fh.read()))
    return names


def names_holder(text, pkg, holder):
    hpkg, simple = holder.rsplit(".", 1)
    if re.search(r"\b" + re.escape(holder) + r"\b", text):
        return True
    return hpkg == pkg and re.search(r"\b" + simple + r"\b", text) is not None


def nearness(holder, pkg):
    n = 0
    for x, y in zip(holder.split("."), pkg.split(".")):
        if x != y:
            break
        n += 1
    return n


def main():
    files, holders = read_sources()
    excluded = read_exclusions(ROOT)
    built = {h for h, parts in holders.items() if any(os.path.relpath(p, SRC) not in excluded for p, _, _ in parts)}
    kinds = type_kinds(holders)
    table = read_table()
    holder_paths = {p for parts in holders.values() for p, _, _ in parts}
    named, fields = {}, {}  # number -> {holder: (kind, name)}; field -> (number, holder)
    for h, parts in holders.items():
        for _, ids, fs in parts:
            for v, (kind, name) in ids.items():
                named.setdefault(v, {})[h] = (kind if kind in KINDS else kinds.get((v >> 16) & 0xff, kind), name)
            fields.update({f: (v, h) for f, v in fs.items()})
    classes, names = {}, {}
    for dp, _, fs in os.walk(CLASSES):
        for f in fs:
            if f.endswith(".class") and f.split("$")[0].split(".")[0] != "R":
                name = os.path.relpath(os.path.join(dp, f), CLASSES)[:-6].replace(os.sep, "/")
                classes[name] = read_class(os.path.join(dp, f))
                names.setdefault(name.split("$")[0], set()).update(classes[name][3])
    # What the program calls: what the manifest and the resources name, and what that code names, on and on.
    called, todo = set(), list(called_from_resources())
    while todo:
        n = todo.pop()
        if n not in called:
            called.add(n)
            todo.extend(names.get(n, ()))
    wrong = {}
    for cls, (ints, reads, source, _) in sorted(classes.items()):
        if cls.split("$")[0] not in called:
            continue  # code that nothing calls
        pkg = os.path.dirname(cls).replace("/", ".")
        path = files.get((pkg, source))
        if not path or path in holder_paths:
            continue
        uses = {fields[r][0]: {fields[r][1]} for r in reads if r in fields}
        ints = {v for v in ints if v in named or (v >> 16) & 0xff in kinds}
        if not ints and not uses:
            continue
        with open(path, encoding="utf-8", errors="replace") as fh:
            text = fh.read()
        own = {h for h in built if (path.endswith(".kt") or not h.endswith(".R")) and names_holder(text, pkg, h)}
        for v in sorted(ints | set(uses)):
            by = uses.get(v) or own & set(named.get(v, ()))
            written = v not in uses and re.search(r"\b(%d|0x%08x)\b" % (v, v), text, re.I) is not None
            if not by and written and named.get(v):
                near = max(nearness(h, pkg) for h in named[v])
                by = {h for h in named[v] if nearness(h, pkg) == near}
            names = {named[v][h] for h in by}
            if len(names) > 1:
                print("0x%08x: the holders %s name it %s (%s)" % (v, ", ".join(sorted(by)),
                      ", ".join("%s/%s" % kn for kn in sorted(names)), os.path.relpath(path, SRC)))
            if names:
                kind, name = min(names)
            elif written:
                kind, name = kinds.get((v >> 16) & 0xff), None
            else:
                continue
            stands = table.get(v)
            if stands and re.search(r"\b%s\.%s\b" % stands, text):
                continue  # the source names what stands there (the generated R's, or a holder's that takes it)
            if stands != (kind, name) and not (name is None and stands and stands[0] == kind):
                wrong.setdefault((v, kind, name), (stands, set()))[1].add(os.path.relpath(path, SRC))
    for (v, kind, name), (stands, users) in sorted(wrong.items()):
        there = "%s/%s" % stands if stands else "none"
        print("0x%08x %s/%s: %s  (%s)" % (v, kind, name or "?", there, ", ".join(sorted(users)[:3])))
    print("resource_ids: %d mismatches" % len(wrong), file=sys.stderr)
    sys.exit(1 if wrong else 0)


main()
