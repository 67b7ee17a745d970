#!/usr/bin/env bash
# Runs at generate-sources (see pom.xml): unpacks the aar dependencies that Maven copied to
# target/aar and runs aapt for R and the resource file that Robolectric reads. Everything it writes
# is rebuilt from scratch on each run.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r \
  $T/test-classes/com/android/tools

packages=()
res_dirs=()
# unpack_aar AAR CLASSES_DIR: classes (and bundled jars) into CLASSES_DIR, res into target/aar-res
unpack_aar() {
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp=$T/aar-res/$name
  mkdir -p "$tmp"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  rm -rf "$tmp/classes.jar" "$tmp/libs"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    # aapt 1 reads neither <id name="x"/> in values nor the newer android:lStar attribute
    find "$tmp/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
      -e '/android:lStar/d' {} +
    res_dirs+=("-S" "$tmp/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1)")
  fi
}

for aar in $T/aar/main/*.aar; do unpack_aar "$aar" $T/classes; done
for aar in $T/aar/all/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack_aar "$aar" $T/test-classes
done
rm -rf $T/aar

app_res=()
[ -d src/main/res ] && app_res=("-S" "src/main/res")
assets=()
[ -d src/main/assets ] && assets=("-A" "src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/app-resources.apk

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/app-resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ir.valsaria.sarnakh
EOF
