#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied: each one's classes.jar (and libs/*.jar) into the classes
folder of android-libs, and its res/, R.txt and manifest into aar/<name>/ for aapt.

usage: unpack_aars.py AAR_DIR CLASSES_DIR OUT_DIR
"""
import io
import os
import shutil
import sys
import zipfile

aar_dir, classes_dir, out_dir = sys.argv[1:4]
os.makedirs(classes_dir, exist_ok=True)
shutil.rmtree(out_dir, ignore_errors=True)
os.makedirs(out_dir)


def unpack_jar(data, owner):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            name = entry.filename
            if entry.is_dir():
                continue
            if name.startswith("META-INF/") and name.endswith(".kotlin_module"):
                # Kotlin finds a library's top-level functions through these; each AAR's keeps its own name.
                name = f"META-INF/{owner}-{os.path.basename(name)}"
            elif name.startswith("META-INF/") and not name.startswith("META-INF/services/"):
                continue
            target = os.path.join(classes_dir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(entry))


for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    base = name[:-4]
    target = os.path.join(out_dir, base)
    os.makedirs(target)
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        for entry in aar.infolist():
            n = entry.filename
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unpack_jar(aar.read(entry), base)
            elif n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml") or n.startswith("assets/"):
                if entry.is_dir():
                    continue
                path = os.path.join(target, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(aar.read(entry))
print("unpacked", len([n for n in os.listdir(aar_dir) if n.endswith(".aar")]), "AARs")
