#!/bin/sh
# Build step (run by the pom): unpacks the AARs that Maven copied to target/aar, puts their classes into the class
# folders, and links src/main/res with the AARs' res/ through Debian's aapt into R classes and a resources apk.
set -e
T=target; A=$T/aar; R=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $R
for f in $A/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$f")")
  case $(basename "$d") in
    androidx.test.*|androidx.tracing.*) out=$T/test-classes ;;
    *) out=$T/classes ;;
  esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
  done
  rm -rf $out/META-INF
done
res=""; pkgs=""
for d in $A/com.android.* $A/com.github.bumptech.glide.glide $A/com.lsjwzh.* $A/org.apmem.* $A/uk.co.* $A/com.blankj.*; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $R -F $T/resources.ap_ \
  --extra-packages "${pkgs#:}" --min-sdk-version 19 --target-sdk-version 28
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=sg.cylera.sdkosp
P
