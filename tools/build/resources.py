#!/usr/bin/env python3
"""Builds the app's resource table with Debian's aapt and the R classes of every package that
uses one.

The res/ of each AAR (unpacked by android-libs) is rewritten first so that aapt (API 29) reads
it; what that rewriting drops is put back into the generated R from each AAR's R.txt, so every
field a library reads exists. All R classes hold the same fields (one table), and they are
compiled straight into target/classes.

usage: resources.py ROOT TARGET_DIR
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys

ROOT, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LIBS = os.path.join(ROOT, "android-libs", "target", "aar")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
SRC = os.path.join(ROOT, "src", "main", "java")
WORK = os.path.join(TARGET, "aapt")
LIB_RES = os.path.join(WORK, "lib-res")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
R_CLASSES = os.path.join(TARGET, "r-classes")
APK = os.path.join(TARGET, "resources.ap_")


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if p.returncode != 0:
        sys.stderr.write(p.stdout[-20000:] + p.stderr[-20000:])
        sys.exit(p.returncode)
    return p.stdout


def framework_attrs():
    out = run(["aapt", "dump", "resources", FRAMEWORK])
    return set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+):", out))


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


# ---------------------------------------------------------------- rewriting the libraries' res/
QUALIFIER_V = re.compile(r"-v(\d+)(?=-|$)")


def rewrite_lib_res(src_res, dst_res, android_attrs, macros):
    for folder in sorted(os.listdir(src_res)):
        m = QUALIFIER_V.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        sdir = os.path.join(src_res, folder)
        ddir = os.path.join(dst_res, folder)
        os.makedirs(ddir, exist_ok=True)
        for name in os.listdir(sdir):
            s = os.path.join(sdir, name)
            d = os.path.join(ddir, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as f:
                text = f.read()
            text = rewrite_xml(text, folder, android_attrs, macros)
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def drop_unknown_android_attrs(text, android_attrs):
    def known(name):
        return name in android_attrs

    # <item name="android:lStar">..</item>
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: m.group(0) if known(m.group(1)) else "", text, flags=re.S)
    # <attr name="android:lStar"/> (inside declare-styleable)
    text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*?(/>|>.*?</attr>)',
                  lambda m: m.group(0) if known(m.group(1)) else "", text, flags=re.S)
    # android:lStar="..." as an attribute
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if known(m.group(1)) else "", text)
    # references ?android:attr/lStar
    text = re.sub(r'\?android:attr/(\w+)',
                  lambda m: m.group(0) if known(m.group(1)) else "?attr/colorAccent", text)
    return text


def rewrite_xml(text, folder, android_attrs, macros):
    if macros:
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    if folder.startswith("values"):
        text = re.sub(r"<macro\s+name=\"\w+\">.*?</macro>", "", text, flags=re.S)
        text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r"<attr \1", text)
        text = re.sub(r'<id\s+name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="(\w+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen\s+name="(\w+)">([-\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return drop_unknown_android_attrs(text, android_attrs)


def collect_macros(res):
    macros = {}
    for folder in os.listdir(res):
        if not folder.startswith("values"):
            continue
        for name in os.listdir(os.path.join(res, folder)):
            with open(os.path.join(res, folder, name), encoding="utf-8") as f:
                for m in re.finditer(r'<macro\s+name="(\w+)">(.*?)</macro>', f.read(), flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


# ---------------------------------------------------------------- which packages import an R
def r_packages():
    found = set()
    decl = re.compile(r"^package\s+([\w.]+)", re.M)
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            if not name.endswith((".kt", ".java")):
                continue
            with open(os.path.join(dirpath, name), encoding="utf-8", errors="replace") as f:
                text = f.read()
            for m in re.finditer(r"^import\s+([\w.]+)\.R\b(?!\w)", text, re.M):
                found.add(m.group(1))
            for m in re.finditer(r"\b((?:[a-z]\w*\.)+)R\.(?:id|layout|string|drawable|color|dimen|style|attr|styleable|plurals|array|bool|integer|raw|font|anim|xml|menu|mipmap|animator|interpolator|transition|navigation)\b", text):
                found.add(m.group(1)[:-1])
            if re.search(r"(?<![\w.])R\.\w+\.\w+", text):
                p = decl.search(text)
                if p and not re.search(r"^import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
                    found.add(p.group(1))
    return found


# ---------------------------------------------------------------- R classes
R_FIELD = re.compile(r"public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);")
R_ARRAY = re.compile(r"public static (?:final )?int\[\] (\w+)\s*=\s*\{([^}]*)\};", re.S)
R_CLASS = re.compile(r"public static final class (\w+) \{(.*?)\n    \}", re.S)


def parse_r_java(path):
    with open(path, encoding="utf-8") as f:
        text = f.read()
    table = {}
    arrays = {}
    for cm in R_CLASS.finditer(text):
        kind, body = cm.group(1), cm.group(2)
        fields = table.setdefault(kind, {})
        for am in R_ARRAY.finditer(body):
            arrays[am.group(1)] = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", am.group(2))]
        body = R_ARRAY.sub("", body)
        for fm in R_FIELD.finditer(body):
            fields[fm.group(1)] = int(fm.group(2), 0)
    return table, arrays


def parse_r_txt(path):
    entries = []
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            vtype, kind, name, value = parts
            if vtype == "int[]":
                entries.append((kind, name, [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", value)]))
            else:
                entries.append((kind, name, int(value.strip(), 0)))
    return entries


def merge_r(table, arrays, r_txts):
    """Adds what the libraries' R.txt name and the table lacks, and rebuilds the styleables."""
    next_id = {}
    used = {v for fields in table.values() for v in fields.values() if v > 0x7f000000}

    def fresh(kind):
        type_byte = {0x7f000000 | (v & 0x00ff0000) for k, f in table.items() if k == kind for v in f.values() if v >> 24 == 0x7f}
        base = min(type_byte) if type_byte else 0x7f7f0000
        n = next_id.get(kind, base | 0xf000)
        while n in used:
            n += 1
        used.add(n)
        next_id[kind] = n + 1
        return n

    def owner(field, names):
        # "FlexboxLayout_Layout_layout_alignSelf" belongs to FlexboxLayout_Layout: the longest name.
        best = None
        for i in range(len(field)):
            if field[i] == "_" and field[:i] in names:
                best = field[:i]
        return best

    styleable_attrs = {name: {} for name in arrays}  # styleable -> {attr name: id}
    for field, i in table.get("styleable", {}).items():
        name = owner(field, arrays)
        if name and i < len(arrays[name]):
            styleable_attrs[name][field[len(name) + 1:]] = arrays[name][i]
    for entries in r_txts:
        lib_arrays = {n: v for k, n, v in entries if k == "styleable" and isinstance(v, list)}
        for kind, name, value in entries:
            if kind == "styleable":
                continue
            fields = table.setdefault(kind, {})
            if name not in fields:
                fields[name] = fresh(kind)
        for sname, ids in lib_arrays.items():
            attrs = styleable_attrs.setdefault(sname, {})
            for kind, field, value in entries:
                if kind != "styleable" or isinstance(value, list) or owner(field, lib_arrays) != sname:
                    continue
                attr = field[len(sname) + 1:]
                if attr in attrs or value >= len(ids):
                    continue
                if attr.startswith("android_"):
                    attrs[attr] = ids[value]
                else:
                    attrs[attr] = table.get("attr", {}).get(attr, ids[value])
    styleables = {}
    for sname, attrs in styleable_attrs.items():
        order = sorted(attrs.items(), key=lambda kv: (kv[1], kv[0]))
        styleables[sname] = order
    return table, styleables


def write_r(package, table, styleables):
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(table):
        if kind == "styleable":
            continue
        lines.append(f"    public static final class {kind} {{")
        for name, value in sorted(table[kind].items()):
            lines.append(f"        public static final int {name} = 0x{value:08x};")
        lines.append("    }")
    lines.append("    public static final class styleable {")
    for sname, order in sorted(styleables.items()):
        lines.append(f"        public static final int[] {sname} = {{ {', '.join(f'0x{v:08x}' for _, v in order)} }};")
        for i, (attr, _) in enumerate(order):
            lines.append(f"        public static final int {sname}_{attr} = {i};")
    lines.append("    }")
    lines.append("}")
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    return path


def main():
    android_attrs = framework_attrs()
    os.makedirs(WORK, exist_ok=True)
    libs = sorted(d for d in os.listdir(LIBS)) if os.path.isdir(LIBS) else []
    res_dirs, packages, r_txts = [], set(), []
    for lib in libs:
        base = os.path.join(LIBS, lib)
        pkg = manifest_package(os.path.join(base, "AndroidManifest.xml")) if os.path.exists(os.path.join(base, "AndroidManifest.xml")) else None
        if os.path.exists(os.path.join(base, "R.txt")) and os.path.getsize(os.path.join(base, "R.txt")) > 0:
            r_txts.append(parse_r_txt(os.path.join(base, "R.txt")))
            if pkg:
                packages.add(pkg)
        src_res = os.path.join(base, "res")
        if not os.path.isdir(src_res):
            continue
        dst = os.path.join(LIB_RES, lib)
        stamp = os.path.join(LIB_RES, lib + ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(dst, ignore_errors=True)
            rewrite_lib_res(src_res, dst, android_attrs, collect_macros(src_res))
            open(stamp, "w").close()
        res_dirs.append(dst)
    app_package = manifest_package(MANIFEST)
    packages |= r_packages()
    packages.discard(app_package)
    packages.discard("android")  # the framework's own R
    shutil.rmtree(GEN, ignore_errors=True)
    aapt_gen = os.path.join(WORK, "gen")
    shutil.rmtree(aapt_gen, ignore_errors=True)
    os.makedirs(aapt_gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", aapt_gen, "-F", APK]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run(cmd)
    table, arrays = parse_r_java(os.path.join(aapt_gen, *app_package.split("."), "R.java"))
    table, styleables = merge_r(table, arrays, r_txts)
    sources = [write_r(p, table, styleables) for p in sorted(packages | {app_package})]
    shutil.rmtree(R_CLASSES, ignore_errors=True)
    os.makedirs(R_CLASSES)
    list_file = os.path.join(WORK, "r-sources.txt")
    with open(list_file, "w") as f:
        f.write("\n".join(sources) + "\n")
    run(["javac", "-nowarn", "-encoding", "UTF-8", "-J-Xmx4g", "--release", "17", "-d", R_CLASSES, "@" + list_file])
    shutil.copytree(R_CLASSES, CLASSES, dirs_exist_ok=True)
    # Robolectric finds the table and manifest through this file on the test classpath.
    cfg = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={APK}\n")
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_custom_package={app_package}\n")
        if os.path.isdir(assets):
            f.write(f"android_merged_assets={assets}\n")
    print(f"resources: {len(res_dirs)} library res folders, R for {len(sources)} packages")


main()
