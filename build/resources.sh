#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that the dependency plugin copied
# to target/aars, puts their classes on the class path (target/classes), and makes R and
# target/resources.ap_ with Debian's aapt from src/main/res and every AAR's res.
set -eu
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 refuses <id name="x"/>: write it as <item type="id" name="x"/>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  [ -n "$pkg" ] && packages+=("$pkg")
done
# androidx.test:monitor, whose classes Robolectric needs and Maven leaves off
if [ -f "$t/test-aars/monitor-1.8.0.aar" ] && [ ! -f "$t/test-aars/monitor/classes.jar" ]; then
  mkdir -p "$t/test-aars/monitor"
  unzip -q -o "$t/test-aars/monitor-1.8.0.aar" classes.jar -d "$t/test-aars/monitor"
fi
extra=$(printf '%s\n' com.common.library "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I "$framework" -F "$t/resources.ap_" "${assets[@]}"
echo "android_resource_apk=$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
