#!/usr/bin/env bash
# Called by exec-maven-plugin at generate-sources:  aapt.sh <basedir> <target> <framework.jar|apk>
# 1) puts the classes of every unpacked AAR on the class path (target/classes, or target/test-classes for test-only AARs)
# 2) runs Debian's aapt over src/main/res + every AAR's res: R.java for the app package (every id) and the binary
#    resource apk Robolectric loads; build/r-split.py then writes each library package's R (its R.txt part of those ids).
set -euo pipefail
base=$1; target=$2; framework=$3
aar=$target/aar; gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes" "$gen"

unpack_classes() {  # $1 = aar subdir, $2 = destination class dir
  for f in "$aar/$1"/*.aar; do     # each AAR -> target/aar/<scope>/<name>/ (classes.jar, libs, res, manifest)
    d="${f%.aar}/"; rm -rf "$d"; unzip -qo "$f" -d "$d"
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item name="x" type="id"/>
    [ -d "${d}res" ] && find "${d}res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    [ -d "${d}res" ] && python3 "$(dirname "$0")/aar-res-fix.py" "${d}res"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$2" 2>/dev/null
    done
  done
  return 0
}
[ -d "$aar/main" ] && unpack_classes main "$target/classes"
# support-compat repeats androidx core's font attrs in older formats: its classes serve the calendar's ViewPager, its res stays out
rm -rf "$aar"/main/support-compat-*/res "$aar"/main/support-compat-*/AndroidManifest.xml
[ -d "$aar/test" ] && unpack_classes test "$target/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
res_args=(-S "$base/src/main/res")
aars=()
for d in "$aar"/main/*/ "$aar"/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  aars+=("${d%/}")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "${d%/}/res")
done
full=()
while read -r p; do [ -n "$p" ] && [ "${p:0:1}" != "#" ] && full+=("$p"); done < "$base/build/r-packages.txt"

rm -rf "$gen"/* ; mkdir -p "$gen"
# the app package's R holds every id; each library package then gets the part of it that its R.txt names
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) \
  -J "$gen" \
  -F "$target/resources.ap_"
# on a phone the class loader reads the APK's own entries (OWCSResponse reads res/raw/feb_23_2026_owcs.json so):
# the packed raw resources go on the class path the same way
unzip -qo "$target/resources.ap_" 'res/raw/*' -d "$target/classes"
python3 "$(dirname "$0")/r-split.py" "$gen" "$app_pkg" "${aars[@]}" -- "${full[@]}"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, $(find "$gen" -name R.java | wc -l) R classes -> $target/resources.ap_"
