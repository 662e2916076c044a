#!/usr/bin/env python3
"""Which excluded files a file needs, level by level (imports and same-package names), with their
reasons: the path to mend before the file can join.  DEPTH=3 needs.py FILE... (under src/main/java)"""
import os
import re
import sys
ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from exclusions import read_exclusions
from derive_exclusions_index import declared_in
SRC = ROOT + '/src/main/java'
ex=read_exclusions(ROOT); where=declared_in()
IMP=re.compile(r'^\s*import\s+([\w.]+)',re.M)
def deps(rel):
    t=open(os.path.join(SRC,rel),encoding='utf-8',errors='replace').read()
    out=set()
    for imp in IMP.findall(t):
        for k in (imp, imp.rsplit('.',1)[0]):
            for f in where.get(k,[]):
                out.add(f)
    # same package simple names
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M); pkg=m.group(1) if m else ''
    for w in set(re.findall(r'\b([A-Z]\w+)\b',t)):
        for f in where.get(pkg+'.'+w,[]): out.add(f)
    out.discard(rel); return out
seen=set(); todo=list(sys.argv[1:]); depth={x:0 for x in todo}
while todo:
    f=todo.pop(0)
    if f in seen: continue
    seen.add(f)
    if depth[f]>=int(os.environ.get('DEPTH','3')): continue
    for d in deps(f):
        if d in ex and d not in depth:
            depth[d]=depth[f]+1; todo.append(d)
for f in sorted(seen,key=lambda x:(depth[x],x)):
    if f in ex: print(depth[f], f, '|', ex[f][:110])
