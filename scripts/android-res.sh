#!/bin/bash
# Build step run by Maven (antrun) before compiling: Maven puts no AAR on a class path, so each AAR's
# classes.jar is unpacked into target/classes (test AARs into target/test-classes), and aapt makes R
# for the app, for com.almerio.baselib and for every AAR package whose classes use their own R.
# Args: "main AAR paths" "test AAR paths" (space separated, from the pom); with none, aapt alone runs again.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { # aar, classes dir
  local d=$T/aar/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$1" -d "$d"; }
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
}
for a in $1; do unpack "$a" $T/classes; done
for a in $2; do unpack "$a" $T/test-classes; done
res_args=() extra=(com.almerio.baselib)
for d in $T/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_args[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.almerio.loan
P
