/*
 * Stand-in for the analytics service's transaction hit (stubs/): holds what the Builder is given
 * so that Tracker can log it.
 */
package com.google.analytics.tracking.android;

/**
 * Holds the builder itself and renders its values as one line of text, which Tracker logs instead
 * of sending anything.
 */
public class Transaction {
	private final Builder mBuilder;

	private Transaction(Builder pBuilder) {
		mBuilder = pBuilder;
	}

	@Override
	public String toString() {
		return mBuilder.mTransactionId + " " + mBuilder.mAffiliation + " " + mBuilder.mTotalCostInMicros + " "
				+ mBuilder.mCurrencyCode + " tax " + mBuilder.mTotalTaxInMicros + " shipping " + mBuilder.mShippingCostInMicros;
	}

	public static class Builder {
		private final String mTransactionId;
		private final long mTotalCostInMicros;
		private String mAffiliation;
		private long mTotalTaxInMicros;
		private long mShippingCostInMicros;
		private String mCurrencyCode;

		public Builder(String pTransactionId, long pTotalCostInMicros) {
			mTransactionId = pTransactionId;
			mTotalCostInMicros = pTotalCostInMicros;
		}

		public Builder setAffiliation(String pAffiliation) {
			mAffiliation = pAffiliation;
			return this;
		}

		public Builder setTotalTaxInMicros(long pTotalTaxInMicros) {
			mTotalTaxInMicros = pTotalTaxInMicros;
			return this;
		}

		public Builder setShippingCostInMicros(long pShippingCostInMicros) {
			mShippingCostInMicros = pShippingCostInMicros;
			return this;
		}

		public Builder setCurrencyCode(String pCurrencyCode) {
			mCurrencyCode = pCurrencyCode;
			return this;
		}

		public Transaction build() {
			return new Transaction(this);
		}
	}
}
