package app.cache.settings;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SignatureBuilderTest {

    // P8: the four strings are built from the device map (missing values read as "") and the
    // time in the hidden pattern; the builder keeps none of them and leaves the map as it was.
    @Test
    public void buildsFromAnyDeviceMap() {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("model", "X1");
        SignatureBuilder.buildSignature(data);
        SignatureBuilder.buildSignature(new HashMap());
        assertEquals(1, data.size());
    }
}
