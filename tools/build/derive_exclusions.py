#!/usr/bin/env python3
"""Derives excluded-sources.txt from the compilers' errors, repeating until what is left compiles.

  derive_exclusions.py --reset          start from an empty list (the whole tree)
  derive_exclusions.py --under DIR ...  take the list's entries under DIR (relative to
                                        src/main/java) off, then derive again: after a part is
                                        mended, this shrinks the list for it
  derive_exclusions.py                  derive again from the list as it is

First a pass over the sources: a second copy of a class is kept out, and so is a file whose
imports name nothing that the build holds (the compilers refuse those lines too). Then Kotlin
(with the Java sources on its path) and javac run in turns; each file they report an error in
goes on the list with the first error as the reason, until both compile clean. android-libs and
stubs must be installed (mvn -pl android-libs,stubs install) and resources.py run before.
"""
import argparse
import os
import re
import shutil
import subprocess
import sys
import zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from exclusions import Locked, read_exclusions  # noqa: E402

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), "..", ".."))
SRC = os.path.join(ROOT, "src", "main", "java")
APP = os.path.join(ROOT, "android-app")
TARGET = os.path.join(APP, "target")
WORK = os.path.join(TARGET, "derive")
CLASSES = os.path.join(TARGET, "classes")
R_CLASSES = os.path.join(TARGET, "r-classes")


def log(*a):
    print("[derive]", *a, flush=True)


def all_sources():
    out = []
    for dirpath, _, files in os.walk(SRC):
        for n in files:
            if n.endswith((".kt", ".java")):
                out.append(os.path.relpath(os.path.join(dirpath, n), SRC))
    return sorted(out)


# ------------------------------------------------------------------ the pass over the sources
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMPORT = re.compile(r"^\s*import\s+(static\s+)?([\w.]+)(\.\*)?(?:\s+as\s+\w+)?\s*;?\s*$", re.M)
JAVA_TYPE = re.compile(r"^(?:public\s+|abstract\s+|final\s+|sealed\s+|non-sealed\s+|strictfp\s+)*(?:class|interface|enum|@interface|record)\s+(\w+)", re.M)
KT_DECL = re.compile(r"^(?:@[\w.]+(?:\([^)]*\))?\s+)*(?:(?:public|internal|private|protected|abstract|open|final|sealed|data|enum|annotation|inline|value|fun|inner|expect|actual|external|const|lateinit|operator|infix|tailrec|suspend)\s+)*(class|interface|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:\([^\n]*?\)\??\.|[\w.<>?*, ]+\.)?`?(\w+)`?", re.M)


def read(rel):
    with open(os.path.join(SRC, rel), encoding="utf-8", errors="replace") as f:
        return f.read()


TOP_LEVEL_MEMBER = re.compile(r"^(?:@[\w.]+(?:\([^)\n]*\))?\s+)*(?:(?:public|internal|private|inline|suspend|operator|infix|tailrec|external|const|lateinit)\s+)*(?:fun|val|var)\b", re.M)

class Source:
    def __init__(self, rel):
        self.rel = rel
        text = read(rel)
        m = PKG.search(text)
        self.package = m.group(1) if m else ""
        self.imports = [(m.group(2), bool(m.group(3)), bool(m.group(1))) for m in IMPORT.finditer(text)]
        names = set()
        if rel.endswith(".java"):
            names.update(JAVA_TYPE.findall(text))
            self.types = set(names)
        else:
            self.types = set()
            for kind, name in KT_DECL.findall(text):
                names.add(name)
                if kind in ("class", "interface", "object", "typealias"):
                    self.types.add(name)
            # the file facade (FooKt, or @file:JvmName) that Java imports for top-level members
            m = re.search(r'@file:JvmName\("(\w+)"\)', text)
            stem = os.path.basename(rel)[:-3]
            # Kotlin makes no facade for a file without top-level functions or properties
            top = TOP_LEVEL_MEMBER.search(text)
            facade = m.group(1) if m else (stem[:1].upper() + stem[1:] + "Kt" if "." not in stem and top else None)
            if facade:
                names.add(facade)
                self.types.add(facade)
                # a facade that several files share (@file:JvmMultifileClass) is one class, not a second copy
                if "@file:JvmMultifileClass" in text:
                    self.shared_facade = facade
        self.names = names


def library_index(classpath):
    classes, packages = set(), set()
    entries = [p for p in classpath if p]
    for p in entries:
        if os.path.isdir(p):
            for dirpath, _, files in os.walk(p):
                for n in files:
                    if n.endswith(".class"):
                        rel = os.path.relpath(os.path.join(dirpath, n), p)[:-6]
                        add_class(rel, classes, packages)
        elif p.endswith(".jar") and os.path.exists(p):
            try:
                with zipfile.ZipFile(p) as z:
                    for n in z.namelist():
                        if n.endswith(".class") and not n.startswith("META-INF"):
                            add_class(n[:-6], classes, packages)
            except zipfile.BadZipFile:
                pass
    return classes, packages


def add_class(rel, classes, packages):
    dotted = rel.replace("/", ".")
    pkg = dotted.rsplit(".", 1)[0] if "." in dotted else ""
    packages.add(pkg)
    parts = dotted.split("$")
    for i in range(1, len(parts) + 1):
        classes.add(".".join(parts[:i]))
    # a Kotlin facade FooKt holds top-level members: let any lower-case name under pkg pass
    parent = pkg
    while parent:
        packages.add(parent)
        parent = parent.rsplit(".", 1)[0] if "." in parent else ""


def jdk_index(classes, packages):
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    out = subprocess.run([os.path.join(java_home, "bin", "jimage"), "list", os.path.join(java_home, "lib", "modules")],
                         capture_output=True, text=True).stdout
    for line in out.splitlines():
        line = line.strip()
        if line.endswith(".class") and not line.startswith("META-INF"):
            add_class(line[:-6], classes, packages)


OBFUSCATED = re.compile(r"^[A-Za-z]{1,3}\d{0,3}_\d$")


def import_ok(imp, star, static, decl, lib_classes, lib_packages):
    """Whether an import names something: a class, a package (star), a member of a class or a
    top-level declaration of a package."""
    if star:
        return imp in decl["packages"] or imp in lib_packages or imp in decl["classes"] or imp in lib_classes
    if imp in decl["classes"] or imp in lib_classes or imp in decl["members"]:
        return True
    parent, _, last = imp.rpartition(".")
    prefix = parent
    while prefix:
        if prefix in decl["classes"] or prefix in lib_classes:
            return True  # a nested class or a member the compilers will check
        prefix = prefix.rpartition(".")[0]
    if parent in lib_packages and not OBFUSCATED.match(last):
        return True  # a library's top-level function or property (or a class the compilers check)
    return False


def static_pass(sources, excluded, lib_classes, lib_packages):
    """Second copies and unresolvable imports, to a fixed point."""
    parsed = {s: Source(s) for s in sources}
    # one copy of each class: a file named like A.2.kt is the second copy of A
    by_fqn = {}
    for s, src in parsed.items():
        for t in src.types if s.endswith(".kt") else src.names:
            if t == getattr(src, "shared_facade", None):
                continue
            by_fqn.setdefault(f"{src.package}.{t}", []).append(s)
    for fqn, files in by_fqn.items():
        live = [f for f in files if f not in excluded]
        if len(live) < 2:
            continue
        keep = sorted(live, key=lambda f: (bool(re.search(r"\.\d+\.(kt|java)$", f)), -os.path.getsize(os.path.join(SRC, f))))[0]
        for f in live:
            if f != keep:
                excluded[f] = f"second copy of {fqn}, built once from {keep}"
    changed = True
    while changed:
        changed = False
        decl = {"classes": set(), "members": set(), "packages": set()}
        for s, src in parsed.items():
            if s in excluded:
                continue
            decl["packages"].add(src.package)
            p = src.package
            while "." in p:
                p = p.rsplit(".", 1)[0]
                decl["packages"].add(p)
            for t in src.types:
                decl["classes"].add(f"{src.package}.{t}")
            for n in src.names:
                decl["members"].add(f"{src.package}.{n}")
        for s, src in parsed.items():
            if s in excluded:
                continue
            for imp, star, static in src.imports:
                if not import_ok(imp, star, static, decl, lib_classes, lib_packages):
                    excluded[s] = f"unresolved import {imp}" + (".*" if star else "")
                    changed = True
                    break
    return excluded


# ------------------------------------------------------------------ the compilers
KT_ERR = re.compile(r"^\[ERROR\] file://(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$")
KT_ERR2 = re.compile(r"^e: file://(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)$")
JAVA_ERR = re.compile(r"^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$")


def mvn(goal, log_name):
    cmd = ["mvn", "-o", "-B", "-q", "-pl", "android-app", goal]
    path = os.path.join(WORK, log_name)
    with open(path, "w") as out:
        p = subprocess.run(cmd, cwd=ROOT, stdout=out, stderr=subprocess.STDOUT)
    with open(path, encoding="utf-8", errors="replace") as f:
        return p.returncode, f.read().splitlines()


def errors_by_file(lines, patterns, prefix):
    found = {}
    for line in lines:
        for pat in patterns:
            m = pat.match(line)
            if m:
                path = os.path.normpath(m.group(1))
                if path.startswith(prefix):
                    rel = os.path.relpath(path, prefix)
                    found.setdefault(rel, f"{m.group(4).strip()} (line {m.group(2)})")
                break
    return found


def reset_classes(src):
    shutil.rmtree(CLASSES, ignore_errors=True)
    subprocess.run(["cp", "-al", src, CLASSES], check=True)


def prepare():
    subprocess.run([sys.executable, os.path.join(ROOT, "tools", "build", "prepare_sources.py"), ROOT,
                    os.path.join(TARGET, "src")], check=True, stdout=subprocess.DEVNULL)


def compile_loop():
    prefix = os.path.join(TARGET, "src")
    kotlin_snapshot = os.path.join(WORK, "kotlin-classes")
    while True:
        prepare()
        reset_classes(R_CLASSES)
        rc, lines = mvn("kotlin:compile@compile", "kotlin.log")
        errs = errors_by_file(lines, [KT_ERR, KT_ERR2], prefix)
        if rc != 0 and not errs:
            sys.exit("kotlin failed without file errors: see " + os.path.join(WORK, "kotlin.log"))
        if errs:
            with Locked(ROOT) as entries:
                for rel, reason in errs.items():
                    entries[rel] = "kotlin: " + reason
            log(f"kotlin: {len(errs)} more files out")
            continue
        log("kotlin compiles")
        shutil.rmtree(kotlin_snapshot, ignore_errors=True)
        subprocess.run(["cp", "-al", CLASSES, kotlin_snapshot], check=True)
        keep_last_good()
        java_out = 0
        while True:
            prepare()
            reset_classes(kotlin_snapshot)
            rc, lines = mvn("compiler:compile@java-compile", "javac.log")
            errs = errors_by_file(lines, [JAVA_ERR], prefix)
            if rc != 0 and not errs:
                sys.exit("javac failed without file errors: see " + os.path.join(WORK, "javac.log"))
            if not errs:
                break
            with Locked(ROOT) as entries:
                for rel, reason in errs.items():
                    entries[rel] = "javac: " + reason
            java_out += len(errs)
            log(f"javac: {len(errs)} more files out")
        keep_last_good()
        if java_out == 0:
            log("javac compiles: done")
            return
        log("Java files went out: Kotlin again")


def keep_last_good():
    """The classes of the last build that compiled, for compile_part.py."""
    last = os.path.join(TARGET, "last-good")
    shutil.rmtree(last, ignore_errors=True)
    subprocess.run(["cp", "-al", CLASSES, last], check=True)


def classpath():
    out = os.path.join(WORK, "classpath.txt")
    subprocess.run(["mvn", "-o", "-B", "-q", "-pl", "android-app", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + out], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    with open(out) as f:
        return f.read().strip().split(os.pathsep)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--reset", action="store_true")
    ap.add_argument("--under", nargs="*", default=[])
    ap.add_argument("--static-only", action="store_true")
    args = ap.parse_args()
    os.makedirs(WORK, exist_ok=True)
    if not os.path.isdir(R_CLASSES):
        sys.exit("run the resources step first (mvn -pl android-app generate-sources)")
    with Locked(ROOT) as entries:
        if args.reset:
            # A second copy stays out whatever the compilers say: one copy of a class is built.
            for k in [k for k, v in entries.items() if not v.startswith("second copy")]:
                del entries[k]
        for under in args.under:
            under = os.path.normpath(under).rstrip("/") + "/"
            for k in [k for k in entries if (k + "/").startswith(under) or k.startswith(under)]:
                del entries[k]
        lib_classes, lib_packages = library_index(classpath() + [R_CLASSES])
        jdk_index(lib_classes, lib_packages)
        from bindings import wanted
        lib_classes.update(f"{pkg}.{cls}" for pkg, cls in wanted(ROOT))
        before = len(entries)
        static_pass(all_sources(), entries, lib_classes, lib_packages)
        log(f"static pass: {len(entries) - before} files out, {len(entries)} in all")
    if not args.static_only:
        compile_loop()
    log(f"{len(read_exclusions(ROOT))} files excluded")


main()
