#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied to target/aars: unpacks them, puts their
# classes in target/classes, where javac, kotlinc and the tests find them; links src/main/res with
# their res/ into target/app.ap_ with Debian's aapt 1, writing their R classes; and points
# Robolectric at the result through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=() packages=()
for file in "$out"/aars/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
    [ -d "$aar/res" ] || continue
    # aapt 1 reads no <id name="…"/> tag: write it the older way.
    sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$aar"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$aar/res")
    packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/app.ap_" \
    -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
PROPS
