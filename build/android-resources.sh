#!/usr/bin/env bash
# Takes what Gradle's Android plugin would give a build from the AARs and the app's res:
# the classes of each AAR on the class path, the compiled resources, the libraries' R classes,
# and the test_config.properties through which Robolectric finds the manifest and resources.
# Usage: build/android-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out="$target/aar-unpacked"
rm -rf "$out" "$target/r-gen" "$target/r-libs"
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools" "$target/r-gen" "$target/r-libs" "$target/assets"

res_args=()
packages=()
unpack() { # aar, classes dir, with-resources
  local name dir
  name=$(basename "$1" .aar)
  dir="$out/$name"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  if [ "$3" = yes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt reads the older values form (<item type="id"> for <id>) and its framework
    # has no android:lStar (API 31).
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's/<id name="\([^"]*\)"\( *\)\/>/<item type="id" name="\1"\/>/g' -e '/<attr name="android:lStar"/d' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes" yes; done
for aar in "$target"/aar/test/*.aar; do
  [ -f "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" no
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" \
  -J "$target/r-gen" -F "$target/resources.ap_"
# The app's own R.java is part of its source; the libraries' R classes are generated.
( cd "$target/r-gen" && find . -name R.java ! -path './nl/welnonia/emborg/*' -exec cp --parents {} "$target/r-libs" \; )

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=nl.welnonia.emborg
PROPS
