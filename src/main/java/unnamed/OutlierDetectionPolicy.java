/*
 * Names a load-balancing policy, builds an OutlierBalancer from a helper, and answers every config
 * with the same result. equals uses identity, so two separate instances never compare equal.
 * toString reports the name, a priority of 5 and an available flag.
 */
package unnamed;

import java.util.Map;

public abstract class OutlierDetectionPolicy {
    public String policyName() {
        return "outlier_detection_experimental";
    }

    public Balancer newLoadBalancer(LoadBalancerHelper helper) {
        return new OutlierBalancer(helper);
    }

    /**
     * rawConfig is ignored; the result always carries the message "no service config".
     */
    public ConfigOrError parseConfig(Map rawConfig) {
        ConfigOrError config = new ConfigOrError("no service config");
        return config;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public final String toString() {
        DescriptionBuilder helper = DebugStrings.describe(this);
        helper.addValue(policyName(), "policy");
        helper.addField("priority", String.valueOf(5));
        helper.addFlag("available", true);
        return helper.toString();
    }
}
