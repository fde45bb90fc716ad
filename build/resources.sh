#!/bin/bash
# Unpacks the AARs (classes next to ours, resources for aapt), keeps every resource id that the
# first commit's R$*.java files give (build/public-ids.py writes public.xml for the ones that
# are defined), and compiles all resources with Debian's aapt into the R classes of every
# package the code imports, and into target/resources.ap_ for Robolectric.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/public/values
rm -rf $T/aar/*/
S=(); P=()
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d $d/res ]; then
    for v in $d/res/values*/values*.xml; do
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' "$v"
    done
    # aapt1 takes no forward @id reference in a layout: declare it there.
    for l in $d/res/layout*/*.xml; do sed -i 's#"@id/#"@+id/#g' "$l"; done
    S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
# The packages whose R the project's code imports.
P+=(com.cydalin.common com.cydalin.billing com.cydalin.camera com.cydalin.contact com.cydalin.telberel
    com.cydalin.whatsdeleted com.cydalin.imgenhance com.cydalin.pre2recoveryimpl com.cydalin.transmore
    com.cydalin.mobilego.connector)
find $T/classes/META-INF -type f ! -name "*.kotlin_module" -delete 2>/dev/null || true  # kotlinc finds top-level functions (lifecycleScope...) through the .kotlin_module files
EXTRA=$(IFS=:; echo "${P[*]}")
run_aapt() {
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "$@" -S src/main/res "${S[@]}" \
    -I $FW --extra-packages "$EXTRA" -F $T/resources.ap_
}
# First pass: which names are defined; then pin the ids of those the R$*.java files name.
rm -rf $T/r-probe; mkdir -p $T/r-probe
rm -f $T/public/values/public.xml
run_aapt -J $T/r-probe
python3 build/public-ids.py src/main/java $T/r-probe/com/obterio/app/R.java > $T/public/values/public.xml
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
run_aapt -S $T/public -J $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.obterio.app
P
