package com.lorvedor.evlivemodule.parser.pk

/** Payload of a PK room event; the parser only routes it. */
class PkChipReward : java.io.Serializable
