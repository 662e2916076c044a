#!/usr/bin/env python3
"""View binding classes from the layouts, as the Android build makes them: for each
`<package>.databinding.FooBarBinding` (or a short `bindings`/`binding` package) that the code
imports and that no file of src/main/java holds, the layout res/layout/foo_bar.xml gives a class with a field for each view that has an id,
and inflate/bind.

usage: bindings.py ROOT OUT_DIR [R_JAVA [SOURCES]]     (called by prepare_sources.py, compile_part.py)
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = "{http://schemas.android.com/apk/res/android}"
VIEW_PACKAGE = {"View": "android.view", "ViewGroup": "android.view", "ViewStub": "android.view",
                "SurfaceView": "android.view", "TextureView": "android.view", "WebView": "android.webkit"}
IMPORT = re.compile(r"^\s*import\s+((?:[a-z]\w*\.)*(?:databinding|bindings?))\.([A-Z]\w*Binding)\b", re.M)


def camel(name, upper):
    parts = [p for p in re.split(r"_+", name) if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def snake(name):
    return re.sub(r"(?<!^)(?=[A-Z])", "_", name).lower()


def view_class(tag):
    if "." in tag:
        return tag
    return f"{VIEW_PACKAGE.get(tag, 'android.widget')}.{tag}"


def wanted(root):
    """{(package, class name): layout file} for each binding the code imports and lacks."""
    src = os.path.join(root, "src", "main", "java")
    layouts = os.path.join(root, "src", "main", "res", "layout")
    found = {}
    for dirpath, _, files in os.walk(src):
        for n in files:
            if not n.endswith((".kt", ".java")):
                continue
            with open(os.path.join(dirpath, n), encoding="utf-8", errors="replace") as f:
                for pkg, cls in IMPORT.findall(f.read()):
                    path = os.path.join(src, *pkg.split("."), cls)
                    if os.path.exists(path + ".kt") or os.path.exists(path + ".java"):
                        continue
                    layout = os.path.join(layouts, snake(cls[:-len("Binding")]) + ".xml")
                    if os.path.exists(layout):
                        found[(pkg, cls)] = layout
    return found


def fields(element, out):
    for child in element:
        vid = child.get(ANDROID + "id")
        if vid and "/" in vid:
            name = vid.split("/", 1)[1]
            if child.tag == "include":
                out.append((camel(name, False), None, name, child.get("layout", "").split("/")[-1]))
            else:
                tag = child.get("class") if child.tag == "view" else child.tag
                out.append((camel(name, False), view_class(tag), name, None))
        if child.tag != "include":
            fields(child, out)
    return out


def built_view(ftype, built):
    """A custom view whose source the build leaves out is bound as a plain View."""
    if built is None or "." not in ftype:
        return ftype
    rel = os.path.join(*ftype.split("."))
    src = os.path.join(built[0], "src", "main", "java", rel)
    if (os.path.exists(src + ".kt") or os.path.exists(src + ".java")) and not (
            os.path.exists(os.path.join(built[1], rel + ".kt")) or os.path.exists(os.path.join(built[1], rel + ".java"))):
        return "android.view.View"
    return ftype


def r_names(r_java):
    """{"layout": {...}, "id": {...}} from an aapt R.java, or None when there is none."""
    if not r_java or not os.path.exists(r_java):
        return None
    names, kind = {}, None
    with open(r_java, encoding="utf-8") as f:
        for line in f:
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.match(r"\s*public static (?:final )?int (\w+)\s*=", line)
            if m and kind:
                names.setdefault(kind, set()).add(m.group(1))
    return names


def in_r(layout_path, names):
    """Whether the R that the build compiles holds the layout and each of its ids."""
    if names is None:
        return True
    if os.path.splitext(os.path.basename(layout_path))[0] not in names.get("layout", ()):
        return False
    ids = names.get("id", set())
    return all(rid in ids for _, _, rid, _ in fields(ET.parse(layout_path).getroot(), []))


def generate(package, cls, layout_path, r_package, all_wanted, built=None):
    root_el = ET.parse(layout_path).getroot()
    layout = os.path.splitext(os.path.basename(layout_path))[0]
    merge = root_el.tag == "merge"
    root_type = "android.view.View" if merge else built_view(view_class(root_el.tag), built)
    found = fields(root_el, [])
    root_id = root_el.get(ANDROID + "id")
    decls, params, assigns, lookups = [], [], [], []
    for fname, ftype, rid, include in found:
        if include is not None:
            ftype = f"{package}.{camel(include, True)}Binding"
            if (package, camel(include, True) + "Binding") not in all_wanted:
                continue
            lookups.append(f"    {ftype} {fname} = {ftype}.bind(rootView.findViewById({r_package}.R.id.{rid}));")
        else:
            ftype = built_view(ftype, built)
            lookups.append(f"    {ftype} {fname} = rootView.findViewById({r_package}.R.id.{rid});")
        decls.append(f"  public final {ftype} {fname};")
        params.append(f"{ftype} {fname}")
        assigns.append(f"    this.{fname} = {fname};")
    if root_id and "/" in root_id and not merge:
        rname = camel(root_id.split("/", 1)[1], False)
        if rname not in [f[0] for f in found]:
            decls.append(f"  public final {root_type} {rname};")
            params.append(f"{root_type} {rname}")
            assigns.append(f"    this.{rname} = {rname};")
            lookups.append(f"    {root_type} {rname} = ({root_type}) rootView;")
    args = ", ".join(["root"] + [p.split()[-1] for p in params])
    inflate = (f"""  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {{
    inflater.inflate({r_package}.R.layout.{layout}, parent);
    return bind(parent);
  }}
""" if merge else f"""  public static {cls} inflate(android.view.LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{
    android.view.View root = inflater.inflate({r_package}.R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}
""")
    return f"""package {package};

/** Generated by tools/build/bindings.py from res/layout/{layout}.xml. */
public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {root_type} root;
{chr(10).join(decls)}

  private {cls}({", ".join([f"{root_type} root"] + params)}) {{
    this.root = root;
{chr(10).join(assigns)}
  }}

  @Override
  public {root_type} getRoot() {{
    return root;
  }}

{inflate}
  public static {cls} bind(android.view.View rootView) {{
{chr(10).join(lookups)}
    return new {cls}(({root_type}) rootView{"".join(", " + p.split()[-1] for p in params)});
  }}
}}
"""


def main():
    root, out = sys.argv[1], sys.argv[2]
    with open(os.path.join(root, "src", "main", "AndroidManifest.xml"), encoding="utf-8") as f:
        r_package = re.search(r'package="([^"]+)"', f.read()).group(1)
    todo = wanted(root)
    # A binding also has a field for each included layout with an id, as Android's build gives
    # one: the included layouts get their bindings in the same package.
    layouts = os.path.join(root, "src", "main", "res", "layout")
    pending = list(todo.items())
    while pending:
        (package, _), layout = pending.pop()
        for _, _, _, include in fields(ET.parse(layout).getroot(), []):
            key = (package, camel(include, True) + "Binding") if include else None
            path = os.path.join(layouts, include + ".xml") if include else None
            held = key and os.path.join(root, "src", "main", "java", *package.split("."), key[1])
            if key and key not in todo and os.path.exists(path) and not any(
                    os.path.exists(held + ext) for ext in (".kt", ".java")):
                todo[key] = path
                pending.append((key, path))
    # Given the build's R.java (as prepare_sources.py does), a binding whose layout or ids that R
    # lacks is left out, and custom views that the build leaves out are bound as plain Views.
    names = r_names(sys.argv[3] if len(sys.argv) > 3 else None)
    built = (root, sys.argv[4] if len(sys.argv) > 4 else out) if names is not None else None
    todo = {k: v for k, v in todo.items() if in_r(v, names)}
    for (package, cls), layout in sorted(todo.items()):
        path = os.path.join(out, *package.split("."), cls + ".java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(generate(package, cls, layout, r_package, todo, built))
    print(f"bindings: {len(todo)} view binding classes from layouts")


if __name__ == "__main__":
    main()
