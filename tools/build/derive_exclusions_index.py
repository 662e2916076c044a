"""Where each name of src/main/java is declared: {fully qualified name: [files]}."""
import os
import re

SRC = os.path.join(os.path.abspath(os.path.join(os.path.dirname(__file__), "..", "..")), "src", "main", "java")
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
DECL = re.compile(r"^[ \t]*(?:(?:@[\w.]+(?:\([^)\n]*\))?|[\w\"]+)[ \t]+)*(?:class|interface|enum|@interface|record|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?*, ]+\.)?`?(\w+)`?", re.M)


def declared_in():
    where = {}
    for dirpath, _, files in os.walk(SRC):
        for n in files:
            if not n.endswith((".kt", ".java")):
                continue
            full = os.path.join(dirpath, n)
            with open(full, encoding="utf-8", errors="replace") as f:
                text = f.read()
            m = PKG.search(text)
            pkg = m.group(1) if m else ""
            rel = os.path.relpath(full, SRC)
            for name in set(DECL.findall(text)):
                where.setdefault(f"{pkg}.{name}", []).append(rel)
    return where
