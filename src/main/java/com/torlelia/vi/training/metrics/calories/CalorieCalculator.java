package com.torlelia.vi.training.metrics.calories;

import com.torlelia.vi.training.models.data.access.user.TrainerUser;

/**
 * Weight is resolved once here, so later changes to the user do not affect this instance.
 */
public class CalorieCalculator {
    private final double weight;

    public CalorieCalculator(TrainerUser user) {
        this.weight = this.resolveWeight(user);
    }

    // Weights below 30 are replaced by a default that depends on gender.
    private double resolveWeight(TrainerUser user) {
        double weight = user.getWeight();
        boolean isMale;
        if (weight < 30d) {
            isMale = user.getGender() == TrainerUser.Gender.MALE;
            weight = isMale ? 85d : 67d;
        }
        return weight;
    }

    // Calories for one sample at the given speed; speeds above 25 count as nothing.
    public double caloriesForSpeed(double speedKmH) {
        if (speedKmH > 25.0d) {
            return 0d;
        }
        // Above 6.5 km/h the smaller coefficient applies: 70 kg at 10 km/h gives 70 × 0.000267 ×
        // 10 ≈ 0.187.
        double coefficientK = speedKmH > 6.5d?  0.00026689671353540456 : 0.0002992733771855292;
        return weight * coefficientK * speedKmH;
    }

    /**
     * The rate only picks a coefficient: 70 kg gives about 0.170 at 140 bpm or more, otherwise
     * about 0.083.
     */
    public double caloriesForHeartRate(double heartRateBpm) {
        double coefficientK = heartRateBpm >= 140.0d ? 0.0024348756578144886 : 0.0011853088254337703;
        return weight * coefficientK;
    }
}
