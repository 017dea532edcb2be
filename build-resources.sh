#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources): unpacks the AARs that it lists in $1 into
# $2/aar, puts their classes into $2/classes, and has Debian's aapt make R (the app's and the
# libraries') and the resource package from the manifest, the app's res/ and the AARs' res/.
set -euo pipefail
classpath=$1
target=$2
aar_dir=$target/aar
r_dir=$target/generated-sources/r
rm -rf "$aar_dir"
mkdir -p "$aar_dir" "$r_dir" "$target/classes"
res=()
packages=()
for file in ${classpath//:/ }; do
    [[ $file == *.aar ]] || continue
    name=$(basename "$file" .aar)
    unzip -q -o "$file" -d "$aar_dir/$name"
    [ -f "$aar_dir/$name/classes.jar" ] && unzip -q -o "$aar_dir/$name/classes.jar" -d "$target/classes"
    case $name in
        # cardview's R is committed (src/main/java/androidx/cardview/R.java); material's and the
        # test monitor's resources are used by nothing here.
        cardview-*) res+=(-S "$aar_dir/$name/res"); continue ;;
        material-*|monitor-*) continue ;;
    esac
    [ -d "$aar_dir/$name/res" ] || continue
    # aapt takes <item type="id" name=".."/>, not the <id name=".."/> tags of some AARs.
    find "$aar_dir/$name/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$aar_dir/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar_dir/$name/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package maksim.kolosov.mobilephotoreport --extra-packages "$extra" \
    -J "$r_dir" -F "$target/resources.ap_"
# Robolectric finds the manifest and the resource package through this file on the test classpath.
config=$target/robolectric-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=maksim.kolosov.mobilephotoreport
PROPERTIES
