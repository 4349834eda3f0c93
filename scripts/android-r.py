#!/usr/bin/env python3
"""Writes the R classes that aapt does not: the app's other packages (a copy of the app's R)
and each AAR's own R, from its R.txt with the values of the merged symbols."""
import os, re, sys

target, rdir = sys.argv[1], sys.argv[2]
APP = "com.zenroza.zenroza"
OTHERS = ["com.zenroza.base", "com.zenroza.libcourseplayer", "com.zenroza.mathview",
          "net.torlevo.android.player.common"]

merged = {}
for line in open(os.path.join(target, "rtxt", "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (kind, value)

app_r = open(os.path.join(rdir, *APP.split("."), "R.java")).read()
for pkg in OTHERS:
    d = os.path.join(rdir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write(app_r.replace("package %s;" % APP, "package %s;" % pkg, 1))

done = {APP, *OTHERS}
for n in open(os.path.join(target, "aar", "main.list")).read().split():
    a = os.path.join(target, "aar", n)
    rtxt = os.path.join(a, "R.txt")
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(a, "AndroidManifest.xml")).read()).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in merged:
            continue
        kind, value = merged[(parts[1], parts[2])]
        types.setdefault(parts[1], []).append("    public static %s %s = %s;" % (kind, parts[2], value.replace("{", "{ ").replace("}", " }")))
    out = ["package %s;" % pkg, "", "public final class R {"]
    for typ, fields in sorted(types.items()):
        out += ["  public static final class %s {" % typ] + ["  " + f for f in fields] + ["  }"]
    out.append("}")
    d = os.path.join(rdir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(out) + "\n")
