#!/usr/bin/env bash
# Builds the app's Android resources with Debian's aapt2, run by Maven at generate-sources:
# unpacks the library AARs that maven-dependency-plugin copied (classes into target/classes, or
# target/test-aar-classes for test-only ones), compiles their res and the app's, links them
# against framework-res.apk into target/resources.ap_ with the R classes, and writes the
# test_config.properties through which Robolectric finds them. The link is skipped when nothing
# changed.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/flat" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"

libs=()
packages=()
for aar in "$T"/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # API 31+ resources name attributes that this framework-res lacks.
        rm -rf "$dir"/res/*-v3?
        dest="$T/classes"
        [ -e "$T/aars/main/$name.aar" ] || dest="$T/test-aar-classes"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
        done
    fi
    [ -e "$T/aars/main/$name.aar" ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$T/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
        libs+=(-R "$T/flat/$name.zip")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.recyclerview keeps its given R class; public.xml gives its names those ids.
        [ "$package" = androidx.recyclerview ] || packages+=("$package")
    fi
done

if [ ! -f "$T/flat/app.zip" ] || [ -n "$(find src/main/res -newer "$T/flat/app.zip" | head -n 1)" ]; then
    rm -f "$T/flat/app.zip"
    aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
fi

if [ ! -f "$T/resources.ap_" ] || [ -n "$(find "$T/flat" src/main/AndroidManifest.xml src/main/assets -newer "$T/resources.ap_" | head -n 1)" ]; then
    rm -rf "$T/generated-sources/r"
    mkdir -p "$T/generated-sources/r"
    aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
        --auto-add-overlay "${libs[@]}" -R "$T/flat/app.zip" -A src/main/assets \
        --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
fi

root=$(pwd)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.ixmenex.myramadan
EOF

# The stand-in servers key pair and hosts file (see stubs/).
bash build/stub-tls.sh
