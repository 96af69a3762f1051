#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res/ by Debian's aapt, writes R for com.velvotra.info and for
# each library package, puts each AAR's classes.jar on the class path (target/classes), and tells Robolectric
# where the linked resources are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
gen=target/generated-sources/r
classes=target/classes
config=target/test-classes/com/android/tools
mkdir -p "$gen" "$classes" "$config"
unpack() {  # an .aar is a zip: classes.jar, res/ and AndroidManifest.xml
  local aar=$1 dir=${1%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && (cd "$dir" && jar xf "$top/$aar"); }
}
for aar in target/test-aar/*.aar; do unpack "$aar"; done
res=()
packages=()
for aar in target/aar/*.aar; do
  unpack "$aar"
  dir=${aar%.aar}
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && jar xf "$top/$dir/classes.jar")
  fi
  if [ -d "$dir/res" ]; then
    # This aapt refuses <id name="x"/> in values; <item type="id"/> says the same.
    find "$dir/res" -path '*/values*' -name '*.xml' \
      -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$classes/META-INF/"*.kotlin_module 2>/dev/null || true
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F target/resources.ap_
# The app's R replaces the first commit's R.java, which the pom leaves out by its path; javac takes the
# generated one from any folder, so it is kept where that exclusion doesn't reach it.
mkdir -p "$gen/app"
mv "$gen/com/velvotra/info/R.java" "$gen/app/R.java"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.velvotra.info
PROPS
