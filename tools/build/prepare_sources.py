#!/usr/bin/env python3
"""Lays out the sources that the build compiles: src/main/java less the files named in
excluded-sources.txt, as hard links (or copies) under the given folder.

usage: prepare_sources.py ROOT OUT_DIR
"""
import os
import shutil
import subprocess
import sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from exclusions import read_exclusions  # noqa: E402

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, "src", "main", "java")
excluded = read_exclusions(root)
shutil.rmtree(out, ignore_errors=True)
count = 0
for dirpath, _, files in os.walk(src):
    rel_dir = os.path.relpath(dirpath, src)
    for name in files:
        if not name.endswith((".kt", ".java")):
            continue
        rel = os.path.normpath(os.path.join(rel_dir, name))
        if rel in excluded:
            continue
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        try:
            os.link(os.path.join(dirpath, name), target)
        except OSError:
            shutil.copy2(os.path.join(dirpath, name), target)
        count += 1
print(f"prepare_sources: {count} files in, {len(excluded)} excluded")
# View binding classes from the layouts, beside the sources (the Android build's generated code).
r_java = os.path.join(os.path.dirname(os.path.abspath(out)), "aapt", "gen", "com", "lanvivan", "R.java")
subprocess.run([sys.executable, os.path.join(os.path.dirname(os.path.abspath(__file__)), "bindings.py"), root, out, r_java],
               check=True)
