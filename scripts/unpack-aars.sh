#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, copies src/main/java
# less the pom's exclude list, and makes R and the resource APK with Debian's aapt.
# Usage: unpack-aars.sh TARGET_DIR FRAMEWORK_RES_APK "EXCLUDE GLOBS"
set -euo pipefail
target=$1; framework=$2; excludes=$3
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars/x" "$target/classes" "$target/test-classes"

# 1. AARs in the order dependency:tree lists them (dependents first).
resdirs=(); packages=()
while read -r coord; do
  IFS=: read -r g a t v scope <<<"$coord"
  file=$aars/repo/${g//.//}/$a/$v/$a-$v.aar
  [ -f "$file" ] || continue
  dir=$aars/x/$g.$a
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    # aapt v1 rejects two AAPT2 forms: <id name=".."/> and format= on android: attrs.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
    fi
    touch "$dir/.done"
  fi
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  if [ "$scope" != test ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=("$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(grep -oE '[a-zA-Z0-9_.-]+:[a-zA-Z0-9_.-]+:aar:[^: ]+:[a-z]+' "$aars/order.txt" | awk '!seen[$0]++')

# 2. The app's sources less the exclude list.
src=$base/src/main/java; app=$target/generated-sources/app
rm -rf "$app"; mkdir -p "$app"
set -f; globs=($excludes); set +f
(cd "$src" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
  for g in "${globs[@]}"; do [[ $f == $g ]] && continue 2; done
  mkdir -p "$app/$(dirname "$f")"; cp "$src/$f" "$app/$f"
done

# 3. R and the resource APK. aapt v1 can't resolve a forward @id/x, so every @+id is declared first.
ids=$aars/ids/values; mkdir -p "$ids"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "${resdirs[@]}" 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids/ids.xml"
args=()
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$base/src/main/assets"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${args[@]}" -S "$aars/ids" -A "$base/src/main/assets" \
  --auto-add-overlay --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
