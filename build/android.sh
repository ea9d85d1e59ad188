#!/usr/bin/env bash
# Android steps of the Maven build (pom.xml runs this in generate-sources): unpacks each AAR, puts its classes
# on the classpath (target/classes), rewrites the one AAR built on the old support library to androidx,
# makes R with Debian's aapt, and writes the file Robolectric's binary resources mode reads.
set -euo pipefail
T=$1 CP=$2 A=$1/aars
cd "$(dirname "$0")/.."
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for f in "$A"/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  case $f in *refresh-layout-kernel*) java -cp "$CP" build/Jetify.java "$f" "$f.x" && mv "$f.x" "$f" ;; esac
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  # forms aapt v1 refuses: <id/> in values, formats on android: attrs in styleables, @id forward references
  [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  [ -d "$d/res" ] && case $d in *material*) find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + ;; esac
done
res=() pkgs=com.bravira.net
for d in "$A"/material-* "$A"/appcompat-1* "$A"/*/; do
  d=${d%/}; [ -d "$d/res" ] || continue
  case " ${res[*]} " in *" $d/res "*) continue ;; esac
  res+=(-S "$d/res")
done
for m in "$A"/*/AndroidManifest.xml; do pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml "${assets[@]}" -S src/main/res "${res[@]}" -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.guanxianjiejing.ditu
P
