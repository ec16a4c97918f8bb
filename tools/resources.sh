#!/usr/bin/env bash
# Build step (called by pom.xml): unpacks the AARs' classes onto the class path and compiles the app's
# resources together with the AARs' res/ through Debian's aapt into R classes and the resource APK that
# Robolectric reads (binary mode, through com/android/tools/test_config.properties).
set -euo pipefail
target=$(realpath "$1"); framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-res
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack_classes() { # $1 aar dir, $2 classes dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    tmp=$(mktemp -d)
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -n "$jar" -x 'META-INF/*' -d "$2" || [ $? = 11 ]; fi
    done
    rm -rf "$tmp"
  done
}
[ -n "${SKIP_CLASSES:-}" ] || unpack_classes "$target/aars/main" "$target/classes"
[ -n "${SKIP_CLASSES:-}" ] || unpack_classes "$target/aars/test" "$target/test-classes"

res_args=() ; packages=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
  # support-compat 28 repeats androidx.core's attributes with other formats: its classes keep their R only
  case $name in com.android.support.support-compat-*) rm -rf "$dir/res" ;; esac
  # aapt knows the framework of API 29: newer configuration folders are left out
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9][a-z0-9-]*' -exec rm -rf {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
python3 "$root/tools/fixres.py" "$work"

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --custom-package com.torlelia.android.component --extra-packages "$extra"

# aapt's framework (API 29) has no android:lStar: androidx.core still reads its styleable index, which then
# points at the library's own lStar attribute of the same item
find "$target/generated-sources/r" -name R.java -exec perl -pi -e \
  's/^(\s*public static (?:final )?int )ColorStateListItem_lStar(\s*=\s*\d+;)$/$&\n$1ColorStateListItem_android_lStar$2/' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.torlelia.android.component
EOF
