#!/usr/bin/env bash
# Run by pom.xml before the compile: unpacks the AARs (androidx.appcompat and what it and
# Robolectric bring) that Maven copied to target/aars, puts their classes into target/classes,
# and has Debian's aapt make com.dy.game.R and the AARs' R classes from res/ and theirs.
# Robolectric finds the packaged resources through test_config.properties.
set -euo pipefail
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    if [ -f "$dir/classes.jar" ]; then (cd "$out/classes" && jar xf "$OLDPWD/$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M AndroidManifest.xml \
    -S res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F "$out/game.ap_"
echo "android_resource_apk=$PWD/$out/game.ap_" > "$out/test-classes/com/android/tools/test_config.properties"
