#!/usr/bin/env python3
"""Which missing names keep the most files out: follows each excluded file's reason
("unresolved import X", X declared in another excluded file) down to its root, and counts.

  blockers.py [PREFIX ...]   only files under these folders of src/main/java are counted
"""
import os
import re
import sys
from collections import Counter

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from exclusions import read_exclusions  # noqa: E402
from derive_exclusions_index import declared_in  # noqa: E402

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), "..", ".."))
entries = read_exclusions(ROOT)
where = declared_in()
prefixes = sys.argv[1:]


def root_of(path, seen):
    reason = entries.get(path, "")
    m = re.match(r"unresolved import ([\w.]+)", reason)
    if not m:
        return f"{path}: {reason}" if path in entries else None
    name = m.group(1)
    files = where.get(name) or where.get(name.rsplit(".", 1)[0]) or []
    for f in files:
        if f in entries and f not in seen:
            seen.add(f)
            return root_of(f, seen)
    return f"missing {name}" if not files else f"{name} (in {files[0]})"


counts = Counter()
for path in entries:
    if prefixes and not any(path.startswith(p) for p in prefixes):
        continue
    counts[root_of(path, {path})] += 1
for root, n in counts.most_common(60):
    print(f"{n:6d}  {root}")
