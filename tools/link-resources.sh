#!/bin/bash
# Unpacks the AAR dependencies onto the class path and links the resources with Debian's aapt:
# R classes for the app (dk.torvador.app, unnamed) and each resource-carrying AAR, the resource
# apk (with the app's and the AARs' assets), and the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
rm -rf $T/assets; mkdir -p $T/assets
RES_ARGS=()
PACKAGES=(unnamed)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$dir/.done"
  fi
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $T/assets/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# The AARs' assets (the icon fonts) go into the resource apk beside the app's own, which come last.
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
ASSETS=(-A $T/assets)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  "${ASSETS[@]}" -I $FRAMEWORK --custom-package dk.torvador.app --extra-packages "$EXTRA" \
  -J $T/generated-sources/r -F $T/app.ap_ > $T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }
grep -v -e 'nothing matches overlay file' -e '^$' $T/aapt.log || true
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/app.ap_
android_custom_package=dk.torvador.app
PROPS
