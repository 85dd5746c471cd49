#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in target/aars, puts their classes on the classpath
# (target/classes), and makes R for the app and every AAR package with Debian's aapt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar-x" "$T/classes" "$T/r"

for aar in "$T"/aars/*/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # Debian's aapt (Android 10) rejects <id name=.../> and core's android:lStar attribute
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -e 's#<id name=#<item type="id" name=#g' -e '/android:lStar/d' {} +
  fi
done

newest_src=$(find src/main/res src/main/AndroidManifest.xml -newer "$T/resources.ap_" 2>/dev/null | head -1 || true)
if [ -f "$T/resources.ap_" ] && [ -z "$newest_src" ]; then
  exit 0
fi

res_args=(-S src/main/res)
packages=()
for d in "$T"/aar-x/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

rm -rf "$T/r" && mkdir -p "$T/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" -J "$T/r" -F "$T/resources.ap_" --extra-packages "$extra"
javac -nowarn --release 11 -d "$T/classes" $(find "$T/r" -name '*.java')

# Tells Robolectric where the manifest, resources and assets are
mkdir -p "$T/classes/com/android/tools"
base=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.brasatia.buyer
PROPS
