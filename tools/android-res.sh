#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res/ for aapt) and runs Debian's aapt:
# R.java for the app, com.seldenex.pangu and every AAR package, and the resource APK that Robolectric reads.
set -euo pipefail
target=$1 android=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aars/x"
res_args=() packages=com.seldenex.pangu
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar) dir="$target/aars/x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  if [ -f "$target/aars/main/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; fi
  done
  if [ -f "$target/aars/main/$name.aar" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    [ -d "$dir/res/values" ] && packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$android" -A src/main/assets \
  -S src/main/res "${res_args[@]}" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
