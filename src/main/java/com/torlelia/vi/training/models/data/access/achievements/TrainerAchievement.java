/*
 * Mutable achievement with a numeric value and a date; the date has a setter but no getter here.
 */
package com.torlelia.vi.training.models.data.access.achievements;

import java.util.Date;

public interface TrainerAchievement {

  double getValue();

  void setValue(double value);

  void setDate(Date date);
}
