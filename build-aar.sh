#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt, target/test-aars.txt), puts their classes
# on the classpath, and runs Debian's aapt over the app's and the libraries' resources: R.java for
# the app and each library package, and the resources apk with the test config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Skips the work when nothing it reads has changed, so a warm build stays fast.
stamp=$( (cat "$T/aars.txt" "$T/test-aars.txt"; find src/main/res src/main/assets \
    src/main/AndroidManifest.xml build-aar.sh -type f -exec md5sum {} +) | md5sum)
[ -f "$T/aar/stamp" ] && [ "$(cat "$T/aar/stamp")" = "$stamp" ] && exit 0

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# Unpacks each AAR of a list; its jars go into the given classes folder.
unpack() {
    local list=$1 classes=$2 aar dir
    for aar in $(tr ':' ' ' < "$list"); do
        dir=$T/aar/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
        done
        [ -d "$dir/res" ] && echo "$dir" >> "$T/aar/with-res.txt"
    done
    return 0
}
: > "$T/aar/with-res.txt"
unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"

# aapt 10 does not know the aapt2-only form <id name="X"/> (lifecycle, savedstate).
grep -rl '<id name=' $(sed 's|$|/res|' "$T/aar/with-res.txt") | xargs -r sed -i \
    's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'

res_args=(-S src/main/res)
while read -r dir; do res_args+=(-S "$dir/res"); done < "$T/aar/with-res.txt"

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FRAMEWORK" "${res_args[@]}" -A src/main/assets -J "$T/generated-sources/r" \
    --output-text-symbols "$T/aar" -F "$T/resources.ap_"

# Each library's R holds the symbols of its own R.txt with the values aapt gave the app.
while read -r dir; do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    out=$T/generated-sources/r/${pkg//.//}/R.java
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        NR == FNR { want[$2 " " $3] = 1; next }
        ($2 " " $3) in want {
            value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
            body[$2] = body[$2] "        public static final " $1 " " $3 " = " value ";\n"
        }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (type in body) print "    public static final class " type " {\n" body[type] "    }"
            print "}"
        }' "$dir/R.txt" "$T/aar/R.txt" > "$out"
done < "$T/aar/with-res.txt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=au.com.evnelia.app.rahoo
EOF
echo "$stamp" > "$T/aar/stamp"
