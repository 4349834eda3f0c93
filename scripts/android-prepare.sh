#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. target/src-included: src/main/java less the files listed in excluded-sources.txt;
#  2. unpacks each AAR: its classes into target/classes (test-only AARs into target/test-aar-classes);
#  3. links src/main/res with every AAR's res and the assets (target/assets: KaTeX's dist from npm, for
#     MathView's page) through Debian's aapt into target/app.ap_ and the R classes.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
cd "$root"

# 1. sources
rm -rf "$t/src-included"; mkdir -p "$t/src-included"
cp -r src/main/java/. "$t/src-included/"
if [ -f excluded-sources.txt ]; then
  { grep -v '^\s*\(#\|$\)' excluded-sources.txt || true; } | while read -r f; do
    rm -rf "$t/src-included/${f#src/main/java/}"
  done
fi

# 2. AARs: unpacked once; target/classes then keeps only their classes (a list), so no class compiled
# by an earlier build can stand in for a source that is excluded now.
mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes"
fresh=0
for a in "$t"/aars/all/*.aar; do
  n=$(basename "$a" .aar)
  [ -f "$t/aar/$n/.done" ] && [ -f "$t/aar/classes.list" ] || fresh=1
done
if [ $fresh = 1 ]; then
  rm -rf "$t/aar" "$t/classes" "$t/test-aar-classes"; mkdir -p "$t/aar" "$t/classes" "$t/test-aar-classes"
  for a in "$t"/aars/all/*.aar; do
    n=$(basename "$a" .aar); d="$t/aar/$n"
    if [ -f "$t/aars/main/$n.aar" ]; then out="$t/classes"; echo "$n" >> "$t/aar/main.list"; else out="$t/test-aar-classes"; fi
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null 2>&1 || true; done
    if [ -d "$d/res" ]; then
      # rewrites for aapt v1, in the unpacked copies only
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
    fi
    touch "$d/.done"
  done
  sort -o "$t/aar/main.list" "$t/aar/main.list"
  (cd "$t/classes" && find . -type f | sort) > "$t/aar/classes.list"
else
  (cd "$t/classes" && find . -type f | sort | comm -23 - "$t/aar/classes.list" | xargs -r rm -f)
fi

# 3. resources and R
rdir="$t/generated-sources/r"; rm -rf "$rdir" "$t/rtxt"; mkdir -p "$rdir" "$t/rtxt"
args=(-S src/main/res)
while read -r n; do [ -d "$t/aar/$n/res" ] && args+=(-S "$t/aar/$n/res"); done < "$t/aar/main.list"
[ -d src/main/assets ] && args+=(-A src/main/assets)
# KaTeX, pinned; its package is fetched once into target/npm
katex=0.19.1; mkdir -p "$t/npm"
[ -f "$t/npm/katex-$katex.tgz" ] || (cd "$t/npm" && npm pack "katex@$katex" --silent >/dev/null)
rm -rf "$t/assets" "$t/npm/package"; mkdir -p "$t/assets/katex/contrib"
tar xzf "$t/npm/katex-$katex.tgz" -C "$t/npm" package/dist
cp -r "$t/npm/package/dist/"{katex.min.js,katex.min.css,fonts} "$t/assets/katex/"
cp "$t/npm/package/dist/contrib/auto-render.min.js" "$t/assets/katex/contrib/"
args+=(-A "$t/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$t/sdk/android-all-res.jar" \
  -J "$rdir" --output-text-symbols "$t/rtxt" -F "$t/app.ap_" 2>&1 | { grep -v '^ResourceType W' || true; }
python3 scripts/android-r.py "$t" "$rdir"
