#!/bin/sh
# Makes R for io.virtualapp and for each library AAR with resources, and the resource package
# (app.ap_) that Robolectric reads. $1: the build folder; $2: Debian's framework-res.apk.
set -e
build=$1; framework=$2
libres=""; packages=""
for res in $(find "$build/aar/main" -mindepth 2 -type d -name res | sort); do
    [ -n "$(ls -A "$res")" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$(dirname "$res")/AndroidManifest.xml" | head -1)
    libres="$libres -S $res"
    packages="$packages${packages:+:}$pkg"
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $assets -S src/main/res $libres \
    -I "$framework" --extra-packages "$packages" -J "$build/generated-sources/r" -F "$build/app.ap_"
