package app.dimension

/** A [Resolver] that returns a fixed size known ahead of time. */
class FixedSizeResolver(
    val size: Size
) : Resolver {

    override suspend fun resolve(): Size = this.size

    /**
     * Equal when the sizes are equal, which matches hashCode.
     */
    override fun equals(other: Any?) = other is FixedSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()
}
