/*
 * Checks two things about AdLoadParams. create gives each holder its own retry counter, a retry
 * limit of 1 and the given slot. Holders built by one Builder share the requestCount object set on
 * that Builder, so an increment through one holder is seen through the other.
 */
package com.lannevel.union.sdk.banner;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

public class AdLoadParamsTest {

    @Test
    public void eachCreateCountsAfreshAndHoldersFromOneBuilderShareTheCounts() {
        AdLoadParams first = AdLoadParams.create(true, null, null, null, "slot");
        AdLoadParams second = AdLoadParams.create(true, null, null, null, "slot");
        first.retryCount.incrementAndGet();
        assertEquals(0, second.retryCount.get());
        assertEquals(1, first.maxRetry);
        assertEquals("slot", first.adSlot);

        AdLoadParams.Builder builder = new AdLoadParams.Builder();
        builder.requestCount = new AtomicInteger();
        AdLoadParams one = builder.build();
        AdLoadParams other = builder.build();
        one.requestCount.incrementAndGet();
        assertEquals(1, other.requestCount.get());
    }
}
