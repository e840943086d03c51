#!/bin/sh
# Puts the classes of each unpacked AAR on the class path (target/classes) and makes R for the app
# and for each library, with the resource APK that Robolectric loads, by one run of Debian's aapt.
set -e
cd target
mkdir -p classes generated-sources/r
res=""
packages=""
for file in aars/*.aar; do
    aar="${file%.aar}"
    mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
    [ -f "$aar/classes.jar" ] && (cd classes && jar xf "../$aar/classes.jar")
    [ -d "$aar/res" ] && res="$res -S $aar/res"
    [ -s "$aar/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "${packages#:}" -F resources.ap_
