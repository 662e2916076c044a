#!/usr/bin/env python3
"""Compiles some files of src/main/java against the last full build, without compiling the whole
tree: a quick check while mending a part.

  compile_part.py [--res] [--work DIR] PATH ...

PATH is a file or a folder under src/main/java (relative to it; with --test, under src/test/java,
to check that tests compile against the build). The classpath is the libraries,
the stubs and android-app/target/last-good (the classes of the last full build; the files named
here win over their old classes). With --res, resources.py runs first into DIR, so that new
resources under src/main/res are in the R classes used. Prints the compilers' errors by file and
exits 1 when there are any.
"""
import argparse
import fcntl
import glob
import os
import shutil
import subprocess
import sys
import time

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), "..", ".."))
SRC = os.path.join(ROOT, "src", "main", "java")
APP_TARGET = os.path.join(ROOT, "android-app", "target")
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains")
KOTLIN = "2.2.21"


def jar(group_path, name, version):
    return os.path.join(M2, group_path, name, version, f"{name}-{version}.jar")


def compiler_classpath():
    jars = [jar("kotlin", n, KOTLIN) for n in ("kotlin-compiler-embeddable", "kotlin-stdlib", "kotlin-script-runtime",
                                               "kotlin-reflect", "kotlin-daemon-embeddable")]
    jars += glob.glob(os.path.join(M2, "intellij/deps/trove4j/*/trove4j-*.jar"))[:1]
    jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/*.jar"))[:1]
    jars += glob.glob(os.path.expanduser("~/.m2/repository/org/jetbrains/annotations/13.0/*.jar"))[:1]
    return os.pathsep.join(jars)


def plugins():
    return [f"-Xplugin={jar('kotlin', n, KOTLIN)}" for n in (
        "kotlin-compose-compiler-plugin-embeddable", "kotlin-parcelize-compiler",
        "kotlin-serialization-compiler-plugin-embeddable")]


def take_slot(slots=4):
    """At most `slots` compiles at once on this machine (each takes up to 4 GB)."""
    while True:
        for i in range(slots):
            f = open(f"/tmp/compile-part-slot-{i}.lock", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--res", action="store_true")
    ap.add_argument("--work", default=None)
    ap.add_argument("--test", action="store_true", help="PATHs are under src/test/java: compile tests")
    ap.add_argument("paths", nargs="+")
    args = ap.parse_args()
    slot = take_slot()  # noqa: F841 (held until exit)
    work = args.work or os.path.join("/tmp", "compile-part-" + str(os.getuid()) + "-" + str(abs(hash(tuple(args.paths))) % 100000))
    os.makedirs(work, exist_ok=True)
    files = []
    base = os.path.join(ROOT, "src", "test", "java") if args.test else SRC
    for p in args.paths:
        full = os.path.join(base, p)
        if os.path.isdir(full):
            for dp, _, fs in os.walk(full):
                files += [os.path.join(dp, f) for f in fs if f.endswith((".kt", ".java"))]
        else:
            files.append(full)
    tree_r = set()
    if not args.test:
        # The R classes that stand in the tree are what Kotlin sees in the build (it reads the Java sources);
        # javac skips them there (the generated R class is newer), so they go to kotlinc only.
        from exclusions import read_exclusions
        excluded = read_exclusions(ROOT)
        for dp, _, fs in os.walk(SRC):
            if "R.java" in fs and os.path.relpath(os.path.join(dp, "R.java"), SRC) not in excluded:
                if os.path.join(dp, "R.java") not in files:
                    tree_r.add(os.path.join(dp, "R.java"))
                    files.append(os.path.join(dp, "R.java"))
    r_classes = os.path.join(APP_TARGET, "r-classes")
    r_java = os.path.join(APP_TARGET, "aapt", "gen", "com", "lanvivan", "R.java")
    if args.res:
        subprocess.run([sys.executable, os.path.join(ROOT, "tools", "build", "resources.py"), ROOT, work], check=True)
        r_classes = os.path.join(work, "r-classes")
        r_java = os.path.join(work, "aapt", "gen", "com", "lanvivan", "R.java")
    if not args.test:
        # Bindings as the build makes them: custom views that the last build left out are plain Views.
        gen = os.path.join(work, "bindings")
        shutil.rmtree(gen, ignore_errors=True)
        subprocess.run([sys.executable, os.path.join(ROOT, "tools", "build", "bindings.py"), ROOT, gen, r_java,
                        os.environ.get("BINDINGS_SRC", os.path.join(APP_TARGET, "src"))], check=True, stdout=subprocess.DEVNULL)
        for dp, _, fs in os.walk(gen):
            files += [os.path.join(dp, f) for f in fs if f.endswith(".java")]
    with open(os.path.join(APP_TARGET, "derive", "classpath.txt")) as f:
        cp = f.read().strip().split(os.pathsep)
    cp = [r_classes, os.path.join(APP_TARGET, "last-good")] + cp
    if os.environ.get("EXTRA_CP"):
        cp = os.environ["EXTRA_CP"].split(os.pathsep) + cp  # classes of a part compiled just before, first
    out = os.path.join(work, "classes")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java") and f not in tree_r]
    ok = True
    if kt:
        argfile = os.path.join(work, "kotlin.args")
        with open(argfile, "w") as f:
            f.write("\n".join(["-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17", "-d", out,
                               "-module-name", "android-app", "-Xfriend-paths=" + os.path.join(APP_TARGET, "last-good"),
                               "-cp", os.pathsep.join(cp)] + plugins() + files))
        p = subprocess.run(["java", "-Xmx4g", "-cp", compiler_classpath(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "@" + argfile], capture_output=True, text=True)
        errors = [l for l in (p.stdout + p.stderr).splitlines() if l.startswith("e: ") or "error:" in l]
        print("\n".join(errors))
        ok = p.returncode == 0
    if ok and java:
        argfile = os.path.join(work, "javac.args")
        with open(argfile, "w") as f:
            f.write("\n".join(["-nowarn", "-proc:none", "-encoding", "UTF-8", "--release", "17", "-Xmaxerrs", "10000",
                               "-d", out, "-cp", os.pathsep.join([out] + cp)] + java))
        p = subprocess.run(["javac", "-J-Xmx4g", "@" + argfile], capture_output=True, text=True)
        print(p.stdout + p.stderr)
        ok = p.returncode == 0
    print("compile_part:", "OK" if ok else "ERRORS", f"({len(kt)} kt, {len(java)} java)")
    if not args.work:
        shutil.rmtree(work, ignore_errors=True)  # a scratch folder each call: the disk is shared
    sys.exit(0 if ok else 1)


main()
