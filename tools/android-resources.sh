#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for, run by the pom in generate-sources:
# puts each unpacked AAR's classes on the class path, makes R.java for the app, the chat kit and
# each AAR's package with Debian's aapt, and packs the binary resources that Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"

for file in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qqo "$file" -d "$dir"; }
done

res_dirs=(-S "$root/src/main/res")
packages=com.netease.nim.uikit
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  case $name in monitor|espresso-idling-resource) continue;; esac   # test-only: surefire puts them on its class path
  if [ -f "$aar/classes.jar" ] && [ ! -f "$target/classes/.aar-$name" ]; then
    unzip -qqo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes"
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qqo "$lib" -x 'META-INF/*' -d "$target/classes"; done
    touch "$target/classes/.aar-$name"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 10 rejects <id name="x"/>, which some androidx AARs use
    grep -rlE '<id name="[^"]+"\s*/>' "$aar/res" | xargs -r sed -E -i 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' || true
    res_dirs+=(-S "$aar/res")
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_dirs[@]}" -A "$root/src/main/assets" \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.valvaren.shengda
PROPS
