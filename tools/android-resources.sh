#!/usr/bin/env bash
# Build step (generate-sources): puts codenameone-factory's classes and the classes of each unpacked AAR on the class path and runs Debian's aapt
# over the app's resources and the AARs' resources, making R.java and the resource apk that Robolectric loads.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
(cd "$target/classes" && unzip -qo "$target/factory/"codenameone-factory-*.jar 'com/*')
res_args=(); packages=()
for aar in "$aars"/*.aar; do
    name="$(basename "$aar" .aar)"; dir="$aars/$name"
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar")
    # androidx.test comes with Robolectric: test class path only
    case "$name" in androidx.test.*) out="$target/test-classes";; *) out="$target/classes";; esac
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && unzip -qo "$dir/classes.jar" -x 'META-INF/*'); fi
    if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.brilavel.dealer
PROPS
