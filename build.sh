# Builds the app and runs its test under Robolectric.
set -e
C=node_modules/@capacitor/android/capacitor/src/main B=build
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=$B/lib
mkdir -p $B/aar $B/gen $B/c/com/android/tools
for a in $B/lib/*.aar; do unzip -qo $a -d $B/aar/${a##*/}; done
sed -i 's/<id name/<item type="id" name/' $B/aar/*/res/values/values.xml
J=$(echo $B/lib/*.jar $B/aar/*/classes.jar | tr ' ' :)
aapt package -f -m -M src/main/AndroidManifest.xml -I $B/lib/android-all-*.jar --auto-add-overlay -S $C/res $(printf ' -S %s' $B/aar/*/res) -A src/main/assets -A $C/assets -F $B/app.apk -J $B/gen --custom-package com.getcapacitor.android --extra-packages $(grep -hPo 'package="\K[^"]+' $B/aar/*/AndroidManifest.xml | paste -sd:)
javac -d $B/c -cp $J $(find src $C/java $B/gen -name '*.java')
echo android_resource_apk=$B/app.apk >$B/c/com/android/tools/test_config.properties
echo sdk=35 >$B/c/robolectric.properties
java -cp $B/c:$J org.junit.runner.JUnitCore com.belbeza.budgetbook.MainActivityTest
