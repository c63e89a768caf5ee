#!/bin/sh
# Makes R.java for the app and every library package, and the resource apk, with Debian's aapt.
# Called by pom.xml in generate-sources with the build directory as its argument.
set -e
out="$1"
libres=""
pkgs=""
for m in "$out"/aars/*/AndroidManifest.xml; do
    d=$(dirname "$m")
    [ -d "$d/res" ] || continue
    libres="$libres -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$p"
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $libres -A src/main/assets --extra-packages "$pkgs" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
