#!/usr/bin/env bash
# Resource step of the build (run by maven-antrun in generate-sources):
# puts each unpacked AAR's classes on the class path, applies the two fixes aapt1 needs to the AARs'
# resources, generates and compiles R for every package the sources take R from, and links the resources apk that
# Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
T=$1; PKG=$2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=(-S src/main/res)
if [ -d stubs/res ]; then res_args+=(-S stubs/res); fi
pkgs=()
for a in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done
for d in "$T"/aars/*/; do
  d=${d%/}
  if [ ! -f "$d/.done" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e 's{<id name="([^"]+)"\s*(/>|>\s*</id>)}{<item type="id" name="$1"/>}g' {} +
    fi
    rm -rf "$d/res/values-v31"
    touch "$d/.done"
  fi
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
# packages whose R the sources use: imported R, and same-package R in files that import none
srcs=(src/main/java); if [ -d stubs/java ]; then srcs+=(stubs/java); fi
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import [A-Za-z0-9_.]+\.R;' "${srcs[@]}" --include=*.java | sed -E 's/^import (.*)\.R;/\1/'
    grep -rlE '(^|[^A-Za-z0-9_.$])R\.[a-z]+\.' "${srcs[@]}" --include=*.java | while read -r f; do
      grep -qE '^import [A-Za-z0-9_.]+\.R;' "$f" || sed -n -E 's/^package ([A-Za-z0-9_.]+);.*/\1/p' "$f" | head -1
    done; } | sort -u)
# packages that hold hand-written R$* tables keep them
keep=()
for p in "${pkgs[@]}"; do
  if [ "$p" = "$PKG" ] || ls "src/main/java/${p//.//}"/'R$'*.java >/dev/null 2>&1; then continue; fi
  keep+=("$p")
done
extra=$(printf '%s\n' "${keep[@]}" | sort -u | paste -sd:)
python3 build/public.py
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.apk" --extra-packages "$extra" >"$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log"; exit 1; }
# R compiles here: the hand-written slices share its paths and stay out of the main compile
sum=$(cat $(find "$T/generated-sources/r" -name R.java | sort) | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/r.md5" 2>/dev/null)" != "$sum" ] || [ ! -f "$T/classes/${PKG//.//}/R.class" ]; then
  javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
  echo "$sum" > "$T/r.md5"
fi
printf 'android_resource_apk=%s\nandroid_custom_package=%s\n' "$(cd "$T" && pwd)/resources.apk" "$PKG" \
  > "$T/test-classes/com/android/tools/test_config.properties"
