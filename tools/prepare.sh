#!/bin/bash
# Unpacks the AAR dependencies (copied to target/aars by maven-dependency-plugin), puts their classes
# on the class path, and runs aapt once to make every R class and the resource APK Robolectric loads.
set -e
T=target
rm -rf $T/aar-classes $T/aar $T/generated-sources/r $T/test-config
mkdir -p $T/aar-classes $T/aar $T/classes $T/test-libs $T/generated-sources/r $T/test-config/com/android/tools
RES_ARGS=()
PKGS="com.briralin.base:com.briralin.pay:com.kang.location"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in
    androidx.test.*)
      # test-only library (androidx.test:monitor, brought by Robolectric)
      [[ "$name" == androidx.test.monitor-* ]] && cp "$dir/classes.jar" "$T/test-libs/monitor.jar"
      continue ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/aar-classes -x "META-INF/*" 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
  fi
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  --auto-add-overlay --extra-packages "$PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.briralin.freebeautybiz
PROPS
mkdir -p $T/classes && cp -r $T/aar-classes/. $T/classes/
