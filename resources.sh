#!/usr/bin/env bash
# Maven runs this after copying the AARs to target/aar. It unpacks each AAR's classes into
# target/classes, compiles its resources and the app's with Debian's aapt2, links them into
# target/resources.ap_ and writes the library R classes to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-res $t/classes
libs=() packages=()
# material last: its resources override those of the libraries it builds on.
for aar in $(ls $t/aar/*.aar | grep -v /material-) $t/aar/material-*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-res/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qqo "$jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
    done
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
        libs+=(-R "$dir/res.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt2 compile --dir src/main/res -o $t/aar-res/app.zip
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml "${libs[@]}" -R $t/aar-res/app.zip --auto-add-overlay \
    -A src/main/assets --java $t/generated-sources/r --non-final-ids \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's R.java and androidx.cardview's are the project's own, under src/main/java.
rm $t/generated-sources/r/com/lanberen/ssharkgame/R.java $t/generated-sources/r/androidx/cardview/R.java
