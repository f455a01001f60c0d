#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from the project dir, after maven-dependency-plugin
# copied every AAR to target/aars/. Usage: aapt.sh <app package>
set -euo pipefail
APP_PKG=$1; T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
# aapt 1 vs. AAPT2-era resources: <id name=x/> -> <item type="id" .../>, no format= on android: attrs,
# forward references @id/x -> @+id/x. Applied to each AAR's res and to a copy of the app's res.
fix_res() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
rm -rf "$T/res-app"; cp -r src/main/res "$T/res-app"; fix_res "$T/res-app"
RES=(); PKGS=()
for a in "$T"/aars/*.aar; do
  d="${a%.aar}/"
  if [ ! -d "$d" ]; then unzip -qo "$a" -d "$d"; [ -d "${d}res" ] && fix_res "${d}res"; fi
  # library classes (+ jars bundled in the AAR) go straight into target/classes
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
  done
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  # a library whose R.txt is non-empty references its own R class: have aapt write one for it
  if [ -s "${d}R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -0 arsc \
  -M src/main/AndroidManifest.xml -I "$FW" -S "$T/res-app" "${RES[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
P
echo "aapt.sh: ${#RES[@]} res args, R for $APP_PKG:$EXTRA"
