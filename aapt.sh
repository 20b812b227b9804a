# Unzip each AAR, put its classes.jar on the class path, link all res/ with Debian's aapt.
set -e
OUT=target
mkdir -p $OUT/generated-sources/r $OUT/classes
for f in $OUT/aar-files/*.aar; do
  d=$OUT/aar/$(basename $f .aar); rm -rf $d; mkdir -p $d; unzip -q -o $f -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $OUT/classes -x 'META-INF/*' || true
done
RES=""
for d in $OUT/aar/*/res; do [ -d "$d" ] && RES="$RES -S $d"; done
# one R class per library package, same ids as the app's table
PKGS=$(for m in $OUT/aar/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2; done | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $OUT/generated-sources/r -F $OUT/resources.ap_ \
  --extra-packages $PKGS
# aapt refuses the non-ASCII asset names; jar adds src/main/assets keeping its UTF-8 names
jar ufM $OUT/resources.ap_ -C src/main assets
# the app keeps its own R.java; res/values/public.xml pins the table to its ids
rm -f $OUT/generated-sources/r/com/cysarix/phoneclone/R.java
