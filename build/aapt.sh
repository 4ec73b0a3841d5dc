#!/usr/bin/env bash
# Unpacks the aars the pom copied, then makes R for the app and for every unpacked aar's package, and the resource apk Robolectric reads.
# $1: the build directory (target/). Called by the pom in generate-sources.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
# One folder per aar, named by its group and artifact (android.arch.core and android.arch.lifecycle
# both ship runtime-1.1.1 and common-1.1.1).
mkdir -p "$target/aars"
for aar in "$target"/aar-files/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
done
args=()
packages=()
for manifest in $(find "$target/aars" -name AndroidManifest.xml | sort); do
    dir="$(dirname "$manifest")"
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
out="$target/generated-sources/r"
mkdir -p "$out"
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out" --extra-packages "$extra" \
    -F "$target/zcassistant.ap_"
