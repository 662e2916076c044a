#!/usr/bin/env python3
"""Compiles some files together with every file they need that the last full build (android-app/target/last-good)
lacks: files on the list at the last commit, new files and built files changed since it, followed through imports,
same-package names (types and top-level functions), qualified names and the custom views of the view bindings they use
(second copies skipped; names in comments are not followed). A set of listed files that must join the build together
(the start's knot) comes off the list only when its whole closure compiles.
  python3 tools/build/closure_check.py [--all] [--list] [--res] PATH...   (under src/main/java; folders allowed)
Prints the errors of the named files in full and a count per file for the rest; --all prints every error, --list only
the closure, --res rebuilds R from src/main/res first. Exit 0 only when the whole closure compiles (Kotlin, then javac)."""
import os, re, sys, subprocess, collections
ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..', '..'))
sys.path.insert(0, ROOT + '/tools/build')
from exclusions import read_exclusions
SRC = ROOT + '/src/main/java'
args = [a for a in sys.argv[1:] if not a.startswith('--')]
ALL = '--all' in sys.argv; LIST = '--list' in sys.argv
head = subprocess.run(['git', '-C', ROOT, 'show', 'HEAD:excluded-sources.txt'], capture_output=True, text=True).stdout
pend = set(l.split(' | ')[0].strip() for l in head.splitlines() if l and not l.startswith('#'))
tracked = set(subprocess.run(['git', '-C', ROOT, 'ls-tree', '-r', '--name-only', 'HEAD', 'src/main/java'],
                             capture_output=True, text=True).stdout.split())
ex = read_exclusions(ROOT)
# built files changed since the last commit: their classes in last-good are old, so they compile from source
for l in subprocess.run(['git', '-C', ROOT, 'diff', '--name-only', 'HEAD', '--', 'src/main/java'],
                        capture_output=True, text=True).stdout.split():
    if l.endswith(('.kt', '.java')) and os.path.exists(os.path.join(ROOT, l)): pend.add(l[len('src/main/java/'):])
# Own name index: top-level declarations only (column 0; a nested `Type` is no package name), the qualifier of
# an extension receiver without spaces (a one-line `class A extends B implements C.D` declares A), and each Java
# file's own name.
DECL0 = re.compile(r"^(?:(?:@[\w.]+(?:\([^)\n]*\))?|[\w\"]+)[ \t]+)*(?:class|interface|enum|@interface|record|object|fun|val|var|typealias)\s+(?:<[^>]*>\s*)?(?:[\w.<>?*,]+\.)?`?(\w+)`?", re.M)
where = {}
for dp, _, fs in os.walk(SRC):
    for n in fs:
        if not n.endswith(('.kt', '.java')): continue
        full = os.path.join(dp, n); rel = os.path.relpath(full, SRC)
        t = open(full, encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
        names = set(DECL0.findall(t))
        if n.endswith('.java'): names.add(n[:-5].split('.')[0])
        for nm in names: where.setdefault(pkg + '.' + nm, []).append(rel)
for dp, _, fs in os.walk(SRC):
    for n in fs:
        if n.endswith(('.kt', '.java')):
            rel = os.path.relpath(os.path.join(dp, n), SRC)
            if 'src/main/java/' + rel not in tracked: pend.add(rel)
def skip(f): return f in ex and ex[f].startswith('second copy')
def in_built(k): return any(f not in pend for f in where.get(k, []))
IMP = re.compile(r'^\s*import\s+([\w.]+)', re.M)
def deps(rel):
    t = open(os.path.join(SRC, rel), encoding='utf-8', errors='replace').read()
    t = re.sub(r'//[^\n]*', '', re.sub(r'/\*.*?\*/', '', t, flags=re.S))  # names in comments are no use
    keys = set()
    for imp in IMP.findall(t): keys |= {imp, imp.rsplit('.', 1)[0]}
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
    keys |= {pkg + '.' + w for w in set(re.findall(r'\b([A-Z]\w+)\b', t))}
    # same-package top-level functions and properties need no import
    keys |= {pkg + '.' + w for w in set(re.findall(r'\b([a-z]\w*)\b', t))}
    keys |= set(re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)', t))
    out = set()
    for k in keys:
        if in_built(k): continue
        out |= {f for f in where.get(k, []) if f in pend and not skip(f)}
    # a view binding's layout: its custom views join too (the build types them in the binding)
    for b in set(re.findall(r'\b([A-Z]\w*)Binding\b', t)):
        lay = os.path.join(ROOT, 'src/main/res/layout', re.sub(r'(?<!^)([A-Z])', r'_\1', b).lower() + '.xml')
        if os.path.exists(lay):
            for tag in set(re.findall(r'<([a-z]\w*(?:\.\w+)+)[\s/>]', open(lay, encoding='utf-8', errors='replace').read())):
                out |= {f for f in where.get(tag, []) if f in pend and not skip(f)}
    out.discard(rel); return out
mine = []
for a in args:
    p = os.path.join(SRC, a)
    if os.path.isdir(p):
        for dp, _, fs in os.walk(p):
            mine += [os.path.relpath(os.path.join(dp, n), SRC) for n in fs if n.endswith(('.kt', '.java'))]
    else: mine.append(a)
seen = set(); todo = list(mine)
while todo:
    f = todo.pop()
    if f in seen: continue
    seen.add(f)
    if f in pend or f in mine: todo += [d for d in deps(f) if d not in seen]
closure = sorted(f for f in seen if f in pend or f in mine)
if LIST:
    print('\n'.join(closure)); sys.exit(0)
print(f'kcheck: {len(mine)} named, closure {len(closure)} files', flush=True)
work = os.path.join(ROOT, 'android-app', 'target', 'closure-check', str(os.getpid()))
os.makedirs(os.path.dirname(work), exist_ok=True)
# Bindings type a custom view of the closure as that view (compile_part types views the last build lacks as View).
bsrc = work + '-src'
subprocess.run(['rm', '-rf', bsrc]); subprocess.run(['cp', '-rs', ROOT + '/android-app/target/src', bsrc], check=True)
for f in closure:
    d = os.path.join(bsrc, os.path.dirname(f)); os.makedirs(d, exist_ok=True)
    if not os.path.lexists(os.path.join(bsrc, f)): os.symlink(os.path.join(SRC, f), os.path.join(bsrc, f))
os.environ['BINDINGS_SRC'] = bsrc
p = subprocess.run([sys.executable, ROOT + '/tools/build/compile_part.py', '--work', work] + (['--res'] if '--res' in sys.argv else []) + closure,
                   capture_output=True, text=True)
subprocess.run(['rm', '-rf', work, bsrc])
out = p.stdout + p.stderr
per = collections.Counter(); shown = []
pat = re.compile(r'(?:e: )?(?:file://)?(?:/work/main/)?(?:src/main/java/)?([\w/$.-]+\.(?:kt|java)):\d+')
myset = set(mine)
for line in out.splitlines():
    if 'error' not in line: continue
    m = pat.match(line)
    f = m.group(1) if m else '?'
    per[f] += 1
    if ALL or f in myset: shown.append(line)
print('\n'.join(shown))
others = {f: n for f, n in per.items() if f not in myset}
if others:
    print(f'-- errors in other files ({sum(others.values())} in {len(others)} files):')
    for f, n in sorted(others.items(), key=lambda x: -x[1])[:40]: print(f'{n:5d} {f}')
print(out.strip().splitlines()[-1] if out.strip() else 'no output')
print(f'kcheck: {sum(v for k, v in per.items() if k in myset)} errors in named files, {sum(others.values())} elsewhere')
sys.exit(p.returncode)
