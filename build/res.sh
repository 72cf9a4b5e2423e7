#!/bin/bash
# Unpacks the AARs' classes onto the class path and makes R.java plus the resources apk with Debian's aapt,
# then tells Robolectric where they are (test_config.properties). Run by Maven in generate-sources.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T && T=$(cd $T && pwd)
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools src/main/assets
RES=(-S src/main/res)
PKGS=()
for a in $T/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || (mkdir -p "$d" && unzip -qo "$a" -d "$d")
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null || true); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$P/src/main/assets
android_custom_package=com.spark.peak
PROPS
