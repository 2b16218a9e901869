#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path (target/classes, or
# target/test-classes for the test-only androidx.test AARs) and has aapt make R and the resources apk.
set -eu
t=target
res=(-S src/main/res) pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    out=$t/classes; [[ $aar == */androidx.test.* ]] && out=$t/test-classes
    unzip -q -o "$d/classes.jar" -d "$out"
    if [[ -n $(find "$d/res" -type f 2>/dev/null) ]]; then
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.apk
